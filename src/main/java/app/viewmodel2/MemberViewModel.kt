package app.viewmodel2

import android.content.Context
import androidx.lifecycle.ViewModel
import app.settings.SettingsGateway
import app.stream.StateStream
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

/**
 * View model of the notification setting screen: the notification switch and the Passpoint
 * (OpenRoaming) switch, both read from and saved to the app's settings.
 */
class MemberViewModel(
    val context: Context,
    private val settings: SettingsGateway
) : ViewModel() {
    private val disposables = CompositeDisposable()

    /** The notification switch. */
    val memberInfoSubject = StateStream<Boolean>()

    /** The Passpoint switch. */
    val loadingSubject = StateStream<Boolean>()

    /** True after a setting could not be read or saved. */
    val errorSubject = StateStream.createDefault(false)

    val toggleAction = ToggleAction()

    init {
        settings.getNotificationSetting().subscribe(memberInfoSubject::accept, ::onError)
            .addTo(disposables)
        settings.getPrivacySetting().subscribe(loadingSubject::accept, ::onError)
            .addTo(disposables)
    }

    private fun onError(error: Throwable) {
        errorSubject.accept(true)
    }

    override fun onCleared() {
        disposables.dispose()
    }

    inner class ToggleAction {
        fun setNotificationEnabled(enabled: Boolean) {
            settings.saveNotificationSetting(enabled)
                .subscribe({ memberInfoSubject.accept(enabled) }, ::onError)
                .addTo(disposables)
        }

        fun setConnectionEnabled(enabled: Boolean) {
            settings.setRoamingEnabled(enabled)
                .subscribe({ loadingSubject.accept(enabled) }, ::onError)
                .addTo(disposables)
        }
    }
}
