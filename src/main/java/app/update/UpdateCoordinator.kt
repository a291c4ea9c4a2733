/*
 * Fetches content for the stored content and profile versions and the user's locale, and then fans
 * the one cached response out to several pipelines that write results to repositories and dispatch
 * state actions on the ActionBus. The main chain replaces SSID masters, history and terms, saves
 * the new version numbers and the last update date, and then yields one UpdatingContentResult. Its
 * subscribers dispatch the API version, the increase flag, the stored version and the managed
 * SSIDs, enqueue the Wi-Fi configuration service and reload all access points. Separate pipelines
 * on the same response save the app config and endpoints, run the evil twin check and refresh
 * endpoints. Every subscription is added to compositeDisposable.
 */
package app.update

import io.reactivex.rxkotlin.addTo

import app.repository.accesspoint.AccessPointRepository
import android.content.Context
import base.BaseViewModel
import com.fenletia.jfw2.model.user.UserLanguageType
import com.fenletia.jfw2.service.UpdatingWifiConfigurationsService
import app.settings.EvilTwinChecker
import app.settings.SettingsGateway
import app.content.ContentSource
import app.content.ContentStore
import app.content.ContentVersion
import app.content.ContentVersionItem
import app.config2.AppSettings
import app.endpoint.EndpointSource
import app.lifecycle.ActionBus
import app.repository.history.HistoryRepository
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import rx.withSchedulers
import rx.withSingleSchedulers
import app.result.toResult
import settings.SettingsRepository
import app.wifi.ManagedSsid
import app.update.ConnectionUpdate.ConnectedState as LocalContentVersionLoaded
import app.update.ConnectionUpdate.FlagState as SsidMasterIncreased
import app.update.ConnectionUpdate.ResultState as ApiContentVersionResult
import app.wifi.state.WifiSettingsState.AllSSIDsLoaded
import app.wifi.state.WifiSettingsState.ManagedSSIDsLoaded
import com.fenletia.jfw2.realm.model.RealmInternetTerms
import com.fenletia.jfw2.realm.model.RealmSSIDMaster

/**
 * Turns ConnectionView callbacks into repository work and into actions sent through dispatcher,
 * keeping every subscription in the inherited compositeDisposable.
 */
class UpdateCoordinator(
    val context: Context,
    val dispatcher: ActionBus,
    val contentRepository: ContentSource,
    val accessPointRepository: AccessPointRepository,
    val authHistoryRepository: HistoryRepository,
    val versionRepository: ContentStore,
    val dateRepository: SettingsRepository,
    val appConfigRepository: SettingsGateway,
    val endpointRepository: EndpointSource,
    val evilTwinsRepository: EvilTwinChecker
) : BaseViewModel(2), ConnectionView {

    /**
     * Builds every pipeline on one shared fetch, so the network call is made once however many
     * subscribers attach.
     */
    override fun showLoading() {
        val localeType = UserLanguageType.localeType
        // Written inside the contentSingle flatMap and read later in resultObservable. This works
        // because cache() runs that flatMap once, before any downstream stage sees the response.
        var isInitialContent = true

        // Fetched once and shared by every pipeline below.
        val contentSingle = versionRepository.observeVersions()
            .flatMap { (localVersion) ->
                val contentVersion = localVersion?.content?.version ?: "0.0.0"
                // "0.0.0" means no content has been stored locally yet.
                isInitialContent = contentVersion == "0.0.0"
                // Falls back to "0.0.0" when there is no stored profile version, just as the
                // content version does.
                val profileVersion = localVersion?.profile?.version ?: "0.0.0"
                contentRepository.fetchContent(
                    contentVersion,
                    profileVersion,
                    localeType.code
                )
            }
            .cache()

        // SSID masters are replaced only when the API reports a content update and both the SSID
        // master list and the terms list are present.
        val resultObservable = contentSingle
            .flatMap { (apiContentVersion, contentDate, ssidMasterList, _, _, _, internetTerms) ->
                if (apiContentVersion.content.isUpdate
                    && ssidMasterList != null && internetTerms != null
                ) {
                    // The order is to replace the SSID masters, then delete history entries whose
                    // ids match the incoming masters, then save the terms, and finally reload the
                    // managed SSIDs. For example, with no stored content, isInitialContent is
                    // true, so isIncreaseSSIDMaster is false. With a stored version of "1.2.0" and
                    // an update, it is true.
                    accessPointRepository.replaceSsidMastersAndCleanup(ssidMasterList.map { RealmSSIDMaster.buildFrom(it) }, isInitialContent)
                        .andThen(authHistoryRepository.deleteBySsidMasterIds(ArrayList(ssidMasterList.map { it.id })))
                        .andThen(accessPointRepository.saveTerms(internetTerms.map { RealmInternetTerms.build(it) }))
                        .flatMap { accessPointRepository.loadManagedSSIDs() }
                        .flatMap { managedSSIDs ->
                            Single.just(UpdateSsidMasterResult(managedSSIDs, !isInitialContent))
                        }
                        .map { ssidMasterResult -> Triple(apiContentVersion, contentDate, ssidMasterResult) }
                } else {
                    // No update, or a missing SSID or terms list, gives a null result, so
                    // managedSSIDs stays null and isIncreaseSSIDMaster becomes false.
                    Single.just(Triple(apiContentVersion, contentDate, null as UpdateSsidMasterResult?))
                }
            }
            .flatMap { (apiContentVersion, contentDate, ssidMasterResult) ->
                val languageCode = localeType.languageCode
                // The API's version numbers become the stored ones. Both items get false as their
                // second argument.
                val contentVersionInfo = ContentVersionItem(apiContentVersion.content.version, false)
                val profileVersionInfo = ContentVersionItem(apiContentVersion.profile.version, false)
                // The arguments are given in the order app, profile, content.
                val versions = ContentVersion(apiContentVersion.app, profileVersionInfo, contentVersionInfo)
                // Saves under the language code, which can differ from the locale code used for
                // the fetch. The saved value becomes localContentVersion.
                versionRepository.saveVersions(versions, languageCode)
                    .map { localContentVersion ->
                        Pair(
                            UpdatingContentResult(
                                apiContentVersion,
                                localContentVersion,
                                ssidMasterResult?.managedSSIDs,
                                ssidMasterResult?.isIncreaseSSIDMaster ?: false
                            ),
                            contentDate
                        )
                    }
            }
            .flatMap { (updatingContentResult, contentDate) ->
                val saveDate = if (contentDate != null) {
                    // The date is stored only when the response carries one.
                    dateRepository.saveLastUpdateDate(contentDate.content)
                } else {
                    // A completed no-op keeps the chain emitting when there is no date, so a
                    // missing date does not block the result.
                    Completable.complete()
                }
                // Emits the result only after the date write completes. A failed write errors the
                // whole shared stream.
                saveDate.toSingle { updatingContentResult }
            }
            .toObservable()
            .withSchedulers()
            .share()

        // This is the only result subscriber that passes errors to toResult instead of dropping
        // them with onErrorResumeNext.
        val apiContentVersionDisposable = resultObservable
            .map { it.apiContentVersion }
            .toResult()
            .map(::ApiContentVersionResult)
            .subscribe(dispatcher::dispatch)
        apiContentVersionDisposable.addTo(compositeDisposable)

        // On any failure in the chain, no flag action is dispatched.
        val ssidMasterIncreasedDisposable = resultObservable
            .map { it.isIncreaseSSIDMaster }
            .onErrorResumeNext(Observable.empty())
            .map(::SsidMasterIncreased)
            .subscribe(dispatcher::dispatch)
        ssidMasterIncreasedDisposable.addTo(compositeDisposable)

        // A stored version action is dispatched only after the fetch and every save have
        // succeeded.
        val localContentVersionDisposable = resultObservable
            .flatMap {
                val localContentVersion = it.localContentVersion
                if (localContentVersion == null) {
                    Observable.empty<AppSettings>()
                } else {
                    Observable.just(localContentVersion)
                }
            }
            .onErrorResumeNext(Observable.empty())
            .map(::LocalContentVersionLoaded)
            .subscribe(dispatcher::dispatch)
        localContentVersionDisposable.addTo(compositeDisposable)

        // The managed SSIDs are null unless the SSID masters were replaced, so the action is sent
        // only after an actual replacement.
        val managedSsidsDisposable = resultObservable
            .flatMap {
                val managedSSIDs = it.managedSSIDs
                if (managedSSIDs == null) {
                    Observable.empty<Set<ManagedSsid>>()
                } else {
                    Observable.just(managedSSIDs)
                }
            }
            .onErrorResumeNext(Observable.empty())
            .map(::ManagedSSIDsLoaded)
            .subscribe(dispatcher::dispatch)
        managedSsidsDisposable.addTo(compositeDisposable)

        // Enqueues the service once for each successful result, after the SSID, version and date
        // writes have finished. It is skipped when the chain fails.
        val wifiConfigurationsDisposable = resultObservable
            .onErrorResumeNext(Observable.empty())
            .subscribe { UpdatingWifiConfigurationsService.enqueue(context) }
        wifiConfigurationsDisposable.addTo(compositeDisposable)

        // Reloads every access point after the writes. A failure in getAccessPoints is swallowed
        // by the empty error handler.
        val allSsidsDisposable = resultObservable
            .onErrorResumeNext(Observable.empty())
            .flatMapSingle { accessPointRepository.getAccessPoints() }
            .map(::AllSSIDsLoaded)
            .withSchedulers()
            .subscribe({ dispatcher.dispatch(it) }, { })
        allSsidsDisposable.addTo(compositeDisposable)

        // The mobile config is saved on an update. When the save or the fetch fails, nothing
        // happens.
        val appConfigDisposable = contentSingle
            .flatMap { (apiContentVersion, _, _, _, _, appConfig) ->
                if (apiContentVersion.content.isUpdate && appConfig != null) {
                    appConfigRepository.setConnectionMode(appConfig)
                } else {
                    Single.just(false)
                }
            }
            .withSingleSchedulers()
            .toObservable()
            .onErrorResumeNext(Observable.empty())
            .subscribe()
        appConfigDisposable.addTo(compositeDisposable)

        // This pipeline is not chained to the main pipeline, so its writes have no set order
        // relative to the SSID master replacement.
        val endpointsDisposable = contentSingle
            .flatMap { (apiContentVersion, _, _, _, endpoints) ->
                if (apiContentVersion.content.isUpdate && endpoints != null) {
                    endpointRepository.saveEndpoints(endpoints)
                } else {
                    Single.just(Unit)
                }
            }
            .withSingleSchedulers()
            .toObservable()
            .onErrorResumeNext(Observable.empty())
            .subscribe()
        endpointsDisposable.addTo(compositeDisposable)

        val evilTwinsDisposable = contentSingle
            .flatMap { (apiContentVersion, _, _, evilTwins) ->
                if (apiContentVersion.content.isUpdate && evilTwins != null) {
                    // The check's result is mapped to Unit so that both branches share one type.
                    evilTwinsRepository.fetchConnectionInfo(evilTwins).map { Unit }
                } else {
                    Single.just(Unit)
                }
            }
            .withSingleSchedulers()
            .toObservable()
            .onErrorResumeNext(Observable.empty())
            .subscribe()
        evilTwinsDisposable.addTo(compositeDisposable)

        // Runs whether or not there was an update, and without withSingleSchedulers. It is also
        // not chained after saveEndpoints, so nothing here sets an order between the save and the
        // refresh.
        val refreshEndpointsDisposable = contentSingle
            .flatMap { endpointRepository.refreshEndpoints() }
            .toObservable()
            .onErrorResumeNext(Observable.empty())
            .subscribe()
        refreshEndpointsDisposable.addTo(compositeDisposable)
    }

    /**
     * Reads the stored versions again without fetching, and dispatches the stored version only
     * when one exists.
     */
    override fun hideLoading() {
        val disposable = versionRepository.observeVersions()
            .withSingleSchedulers()
            .flatMapMaybe { (localVersion) -> if (localVersion == null) Maybe.empty() else Maybe.just(LocalContentVersionLoaded(localVersion)) }
            .subscribe(dispatcher::dispatch)
        disposable.addTo(compositeDisposable)
    }

    /**
     * Holds the SSIDs reloaded after replacement, together with whether stored content existed
     * before the replacement.
     */
    data class UpdateSsidMasterResult(
        val managedSSIDs: Set<ManagedSsid>,
        val isIncreaseSSIDMaster: Boolean
    ) {
    }

    /**
     * One record from the main chain, read by every subscriber of resultObservable. The managed
     * SSIDs are null when no replacement took place.
     */
    data class UpdatingContentResult(
        val apiContentVersion: AppSettings,
        val localContentVersion: AppSettings,
        val managedSSIDs: Set<ManagedSsid>?,
        val isIncreaseSSIDMaster: Boolean
    ) {
    }
}
