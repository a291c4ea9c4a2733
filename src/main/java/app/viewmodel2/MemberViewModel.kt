package app.viewmodel2

import android.content.Context
import androidx.lifecycle.ViewModel
import app.action.ConnectionView
import app.ads.AdsScreenState
import app.stream.StateStream
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

/**
 * View model of the notification setting screen: the notification switch (the setting the
 * notifier obeys) and the Passpoint (OpenRoaming) switch, read from the shared store and changed
 * through their action creator.
 */
class MemberViewModel(
    val context: Context,
    sharedStore: AdsScreenState,
    private val notificationConfiguration: ConnectionView
) : ViewModel() {
    private val disposables = CompositeDisposable()

    /** The notification switch. */
    val memberInfoSubject = StateStream<Boolean>()

    /** The Passpoint switch. */
    val loadingSubject = StateStream<Boolean>()

    /** Whether to show the network error; no setting read or write here reports one. */
    val errorSubject = StateStream.createDefault(false)

    val toggleAction = ToggleAction()

    init {
        sharedStore.notifyAnything.subscribe(memberInfoSubject).addTo(disposables)
        sharedStore.openRoamingEnabled.subscribe(loadingSubject).addTo(disposables)
        // Both settings are read into the store.
        notificationConfiguration.showLoading()
        notificationConfiguration.showError()
    }

    override fun onCleared() {
        disposables.dispose()
        notificationConfiguration.onDestroy()
    }

    inner class ToggleAction {
        fun setNotificationEnabled(enabled: Boolean) = notificationConfiguration.setConnected(enabled)

        fun setConnectionEnabled(enabled: Boolean) = notificationConfiguration.setWifiEnabled(enabled)
    }
}
