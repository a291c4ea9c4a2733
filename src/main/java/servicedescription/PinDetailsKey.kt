package servicedescription

import android.content.Context
import androidx.lifecycle.ViewModel
import app.ads.AdsScreenState
import app.dashboard.AppDataSource
import app.repository.accesspoint.AccessPointRepository
import app.wifi.suggest.TopPageActionCreator
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import wifi.SsidServiceDescription

/**
 * View model of WiFiServiceDescriptionActivity: holds the description chosen on the list or map
 * screen, and saves the auto-connect switch of its SSID.
 */
class PinDetailsKey(
    private val context: Context,
    val wifiRepository: TopPageActionCreator,
    val ssidMasterRepository: AccessPointRepository,
    private val sharedStore: AdsScreenState,
    private val activityStore: AppDataSource
) : ViewModel() {
    val disposables = CompositeDisposable()

    /** The description shown, as last handed over through the shared store. */
    val serviceDescription: BehaviorRelay<SsidServiceDescription> = BehaviorRelay.create()

    /** SSIDs whose saved setting was corrected after a configuration change failed. */
    val updatedSsid: PublishRelay<String> = PublishRelay.create()

    init {
        sharedStore.serviceDescription.subscribe(SsidServiceDescriptionAcceptor(serviceDescription))
            .addTo(disposables)
        // A failed configuration update keeps auto-connect on; a failed removal restores it.
        activityStore.observeLoginResult().subscribe(SaveWifiConfigState(this)).addTo(disposables)
        activityStore.observeLoginResultPair().filter(IsPendingRemoval)
            .subscribe(MarkPendingRemoval(this)).addTo(disposables)
    }

    /** The context UpdatingWifiConfigurationsService is queued with. */
    fun getKey(): Context = context

    override fun onCleared() {
        disposables.dispose()
    }
}
