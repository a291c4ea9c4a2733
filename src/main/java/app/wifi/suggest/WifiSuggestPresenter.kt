/*
 * Turns user and lifecycle requests into repository calls and reports the results as
 * WifiSuggestAction events on the ActionBus. Most methods follow one pattern: build an Rx chain
 * from one or more repositories, map its result to an action, subscribe with dispatcher::dispatch
 * and add the subscription to disposables, so it is disposed along with the view model. Threading
 * comes from the applySchedulers or applyBackgroundSchedulers helpers, or from explicit
 * Schedulers.io() in the save path. checkVersionUpdate and reset only write state and dispatch
 * nothing.
 */
package app.wifi.suggest

import io.reactivex.Maybe
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

import app.repository.accesspoint.AccessPointRepository
import android.content.Context
import android.net.wifi.WifiNetworkSuggestion
import app.config2.AppVersion
import base.BaseViewModel
import app.settings.SettingsGateway
import app.wifi.ManagedSsidInfo
import app.lifecycle.ActionBus
import app.repository.history.HistoryRepository
import home.WifiSuggestAction.AccessPointSaved
import home.WifiSuggestAction.AccessPointsLoaded
import home.WifiSuggestAction.AuthHistoryAccessPointsLoaded
import home.WifiSuggestAction.FilteredAccessPointsLoaded
import home.WifiSuggestAction.InternetConnectionTypeLoaded
import home.WifiSuggestAction.LastUpdateDateLoaded
import home.WifiSuggestAction.NetworkConfigured
import home.WifiSuggestAction.NetworkSuggestionUpdated
import home.WifiSuggestAction.RegistrationPeriodChecked
import home.WifiSuggestAction.UsedAccessPointUpdated
import app.repository.MemberRepository
import app.config.FilterCondition
import network.wifi.NetworkProvider
import rx.applyBackgroundSchedulers
import rx.applySchedulers
import settings.SettingsRepository
import app.realm.accesspoint.AccessPointRepository as UsedAccessPointRepository
import wifiservice.WifiConnectionGateway

class WifiSuggestPresenter(context: Context,
                           val dispatcher: ActionBus,
                           val accessPointRepository: AccessPointRepository,
                           val memberInformationRepository: MemberRepository,
                           val networkPropertiesRepository: NetworkProvider,
                           val authHistoryRepository: HistoryRepository,
                           val dateRepository: SettingsRepository,
                           val wifiManagerRepository: WifiConnectionGateway,
                           val appConfigRepository: SettingsGateway,
                           val usedAccessPointRepository: UsedAccessPointRepository) : BaseViewModel(2), TopPageActionCreator {

    override fun saveManagedSsidInfo(info: ManagedSsidInfo) {
        // The save result carries no value, so toSingle dispatches the same info only after the
        // save completes, and it is delivered on the io thread because no observeOn is applied.
        val single = accessPointRepository.saveConfig(info)
                .subscribeOn(Schedulers.io())
                .toSingle { AccessPointSaved(info) }
        single.subscribe(dispatcher::dispatch).addTo(disposables)
    }

    override fun fetchNetworkProperties() {
        val single = applySchedulers(networkPropertiesRepository.connect(null)
                .map(::InternetConnectionTypeLoaded))
        single.subscribe(dispatcher::dispatch).addTo(disposables)
    }

    override fun fetchRecentDates() {
        // The stored time must match the yyyy/MM/dd HH:mm:ss pattern, or parse throws and the
        // chain fails instead of dispatching. The flag is true when registration is older than 180
        // days: a time 200 days ago gives true, and one 10 days ago gives false.
        val single = applySchedulers(dateRepository.getLastUpdateDate()
                // compares the registration time with the current time offset by -180
                .map { registrationTime -> LocalDateTime.now().plusDays(-180L).isAfter(LocalDateTime.parse(registrationTime, DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss"))) }
                .map(::RegistrationPeriodChecked))
        single.subscribe(dispatcher::dispatch).addTo(disposables)
    }

    override fun updateFilter(filter: FilterCondition?) {
        // A null filter becomes a condition with two empty lists, so the repository always
        // receives a non-null condition.
        val condition = filter
                ?: FilterCondition(emptyList(), emptyList())
        val single = applyBackgroundSchedulers(accessPointRepository.getAccessPointByBssid(condition))
                .map(::FilteredAccessPointsLoaded)
        single.subscribe(dispatcher::dispatch).addTo(disposables)
    }

    override fun fetchAllAccessPoints() {
        val single = accessPointRepository.getAccessPoints()
                .map(::AccessPointsLoaded)
        // The empty error handler swallows failures, so nothing is dispatched on error. No
        // scheduler helper is applied, so the result arrives on whatever thread the repository
        // emits on.
        single.subscribe({ dispatcher.dispatch(it) }, { }).addTo(disposables)
    }

    override fun checkVersionUpdate(version: AppVersion) {
        // only emits when the stored version differs from the current one
        val oldVersion = appConfigRepository.getBackgroundSetting()
                .filter { version.version != it }
                .flatMap { applySchedulers(usedAccessPointRepository.reset()).ignoreElement().andThen(Maybe.just(it)) }
        (oldVersion.subscribeBy {
            (applySchedulers(appConfigRepository.setProxySetting(version.version)).subscribe()).addTo(disposables)
        }).addTo(disposables)
    }

    override fun fetchLastUpdateDate() {
        val single = dateRepository.checkDailyUpdate()
                .map(::LastUpdateDateLoaded)
        single.subscribe(dispatcher::dispatch).addTo(disposables)
    }

    override fun removeWifiConfiguration(ssid: String, info: ManagedSsidInfo) {
        // This looks up the configured network for the ssid and dispatches it as
        // NetworkConfigured. It does not perform a removal itself.
        val single = applySchedulers(wifiManagerRepository.getConfiguredNetwork(ssid, info)
                .map(::NetworkConfigured))
        single.subscribe(dispatcher::dispatch).addTo(disposables)
    }

    override fun addNetworkSuggestion(ssid: String, suggestion: WifiNetworkSuggestion, info: ManagedSsidInfo) {
        val single = applySchedulers(wifiManagerRepository.updateSuggestion(ssid, suggestion, info)
                .map(::NetworkSuggestionUpdated))
        single.subscribe(dispatcher::dispatch).addTo(disposables)
    }

    override fun fetchAuthHistoryAccessPoints() {
        val single = applyBackgroundSchedulers(authHistoryRepository.loadHistory()
                .flatMap { accessPointRepository.saveAuthIdentifiers(it) })
                .map(::AuthHistoryAccessPointsLoaded)
        single.subscribe(dispatcher::dispatch).addTo(disposables)
    }

    override fun fetchUsedAccessPoint() {
        val single = applySchedulers(memberInformationRepository.observeMembers()
                .map { it.toNullable()?.appId ?: "" }
                .flatMap { appConfigRepository.setDnsSetting(it) }
                .flatMap { memberInformationRepository.observeRegions().map(::UsedAccessPointUpdated) })
        single.subscribe(dispatcher::dispatch).addTo(disposables)
    }


    override fun reset() {
        // This clears the used access points without dispatching an action, so observers learn of
        // the change only through later fetches.
        applySchedulers(usedAccessPointRepository.reset()).subscribe().addTo(disposables)
    }
}
