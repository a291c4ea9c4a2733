package app.connection

import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import app.config.Clock
import app.config.DeviceInfo
import app.content.ContentVersionStore
import app.lifecycle.ActionBus
import app.location.event.AnalyticsDispatcher
import app.mapdata.MapDbPresenter
import app.model2.Timestamped
import app.repository.MemberRepository
import app.repository.accesspoint.AccessPointRepository
import app.repository.history.HistoryRepository
import app.settings.EvilTwinChecker
import app.settings.EvilTwinsAPResult
import app.settings.SettingsGateway
import app.wifi.AccessPointInfo
import appcore.Destroyable
import com.fenletia.jfw2.api.error.APIResponseType
import com.fenletia.jfw2.util.LocationLogManager
import com.fenletia.jfw2.model.UserSettings
import app.location.event.AuthorizationEvent
import option.Option
import com.fenletia.jfw2.api.error.APIErrorException
import com.fenletia.jfw2.model.endpoint.EndpointAuthIdentifierID
import com.fenletia.jfw2.repository.connectivity.ApiConnectivityRepository
import com.fenletia.jfw2.repository.connectivity.ConnectivityApi
import com.fenletia.jfw2.repository.latestauthorization.RealmLatestAuthorizationRepository
import com.fenletia.jfw2.repository.throughput.ThroughputRepository
import data.ssid.UsedSsidSource
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref
import location.LocationProviderClient
import logging.Logger
import settings.SettingsRepository
import wifi.ConnectedSsid
import wifi.ScannedSsid
import wifiservice.WifiConnectionGateway
import app.realm.accesspoint.AccessPointRepository as UsedAccessPointRepository

/**
 * The Wi-Fi authorization flow the Wi-Fi receivers feed. Each network change is dispatched; on a
 * connected managed SSID the evil-twin and internet checks run, then the login the endpoint's auth
 * identifier names (LoginStep), and the result is recorded in the history and dispatched; its
 * analytics event goes out through the connection pipeline (ConnectionCheckPipeline).
 * The steps of the flow (app.connection) read the repositories below under these names.
 */
class WifiAuthPresenter(
    val connectivityManager: ConnectivityManager,
    val mapDbPresenter: MapDbPresenter,
    private val analyticsDispatcher: AnalyticsDispatcher,
    private val dispatcher: ActionBus,
    val settings: LocationProviderClient,
    private val clock: Clock,
    private val deviceInfo: DeviceInfo,
    private val accessPointRepository: AccessPointRepository,
    private val authHistoryRepository: HistoryRepository,
    val appConfigRepository: SettingsGateway,
    private val evilTwinsAPConfigurationRepository: EvilTwinChecker,
    val memberRepository: ConnectionAuthCloudApRepository,
    val sessionRepository: ConnectionAuthenticationRepository,
    val apiConnectivityRepository: ConnectivityApi,
    val wifiScanner: ContentVersionStore,
    private val dateRepository: SettingsRepository,
    private val latestAuthorizationRepository: RealmLatestAuthorizationRepository,
    private val memberInformationRepository: MemberRepository,
    val throughputRepository: ThroughputRepository,
    private val usedAccessPointRepository: UsedAccessPointRepository,
    private val usedSsidRepository: UsedSsidSource,
    val connectionStateRepository: WifiConnectionGateway,
    val locationLogManager: LocationLogManager
) : AuthView, Destroyable {

    val disposables = CompositeDisposable()

    /** The running authorization; a new network change replaces it. */
    private var authorization: Disposable? = null

    /** The time of the last finished authorization, kept for the store. */
    private val authorizedAt = com.jakewharton.rxrelay2.BehaviorRelay.create<Timestamped>()

    override fun updateScannedSSIDs(scannedSSIDs: Set<ScannedSsid>) {
        dispatcher.dispatch(AuthResult.ScannedNetworks(scannedSSIDs))
    }

    /**
     * The network the device is connected to changed ([connectedSsid] null: none). A connected
     * network is authorized when it is a managed one.
     */
    fun showFailure(connectedSsid: ConnectedSsid?) {
        dispatcher.dispatch(AuthResult.Failure(connectedSsid))
        // Wi-Fi switched on or off changes the network state too; MainService scans while it is on.
        wifiManager?.let { dispatcher.dispatch(AuthResult.WifiState(it.isWifiEnabled)) }
        authorization?.dispose()
        if (connectedSsid == null) return
        authorization = authorize(connectedSsid)
            .subscribeOn(Schedulers.io())
            .subscribe({ }, { Logger.error(it, "authorization failed") })
            .addTo(disposables)
    }

    /**
     * Authorizes [connectedSsid]: nothing when it is not a managed SSID; else the login result,
     * after it has been recorded and dispatched.
     */
    fun authorize(connectedSsid: ConnectedSsid): Single<List<WifiAuthorizationStatusFlag>> =
        accessPointRepository.getEndpointByName(connectedSsid.ssid)
            .flattenAsObservable { it }
            .filter { it.ssid == connectedSsid.ssid }
            .take(1)
            .flatMapSingle { accessPoint -> authorize(connectedSsid, accessPoint) }
            .toList()

    private fun authorize(connectedSsid: ConnectedSsid, accessPoint: AccessPointInfo): Single<WifiAuthorizationStatusFlag> {
        // The URL an endpoint answer asks to fetch again; cleared before each retry.
        val retryUrl = Ref.ObjectRef<String>().apply { element = "" }
        val evilTwin = evilTwinsAPConfigurationRepository
            .checkEvilTwin(connectedSsid.ssid, connectedSsid.hexBssid)
            .doOnSuccess { dispatcher.dispatch(AuthResult.ErrorStatus(it)) }
        return memberInformationRepository.observeMembers().flatMap { member ->
            val spec = member.valueOrNull
                ?: return@flatMap Single.just(WifiAuthorizationStatusFlag(isConnected = false, isUseAuthenticateAPI = false))
            evilTwin.zipWith(apiConnectivityRepository.checkConnectivity(accessPoint.endpoints)) { twin, check ->
                Pair<EvilTwinsAPResult, ApiConnectivityRepository.AdError?>(twin, check)
            }.flatMap(ConnectivityStateMapper(this, accessPoint, retryUrl, spec, connectedSsid))
        }
            .retry(RetryOnErrorPredicate(retryUrl)::invoke)
            .onErrorReturn {
                Logger.error(it, "authorization of ${connectedSsid.ssid} failed")
                WifiAuthorizationStatusFlag(isConnected = false, isUseAuthenticateAPI = true, apiResponseType = APIErrorExceptionCode(it))
            }
            .flatMap { flag -> record(accessPoint, flag, connectedSsid.hexBssid).toSingleDefault(flag) }
            .doOnSuccess { flag -> sendEvent(connectedSsid, flag) }
    }

    /**
     * The authorization's analytics event (ConnectionCheckPipeline) for the member, with the connection's link
     * values; a successful one is sent after its throughput is measured.
     */
    private fun sendEvent(connectedSsid: ConnectedSsid, flag: WifiAuthorizationStatusFlag) {
        memberInformationRepository.observeMembers()
            .filter { it.valueOrNull != null }
            .flatMapSingleElement { member ->
                connectionStateRepository.getCurrentConnection().map {
                    @Suppress("UNCHECKED_CAST")
                    ConnectionCheckPipeline(this, deviceInfo, flag.authIdentifierId, connectedSsid, flag.apiResponseType.orEmpty(),
                        member.valueOrNull!!.appId, flag.endpoint.orEmpty(), flag.dnsAddresses, flag.isConnected)(
                        it as Option<WifiConnectionGateway.CurrentConnectionStatus>)
                }
            }
            .subscribe({ }, { Logger.error(it, "authorization event failed") })
            .addTo(disposables)
    }

    /**
     * Where the connection pipeline hands an authorization's event (by its result: a success with its throughput,
     * an evil twin, a login that failed or could not tell) and its used-SSID record.
     */
    inner class ConnectionHistory {
        fun send(event: AuthorizationEvent) =
            if (APIResponseType.retryTypes.any { it.errorCode == event.errorCode }) analyticsDispatcher.sendAuthorizationRetry(event)
            else analyticsDispatcher.sendAuthorizationFailure(event)

        fun sendEvilTwin(event: AuthorizationEvent) = analyticsDispatcher.sendAuthorizationResult(event)

        /** A success: its event says whether it is the member's first; later ones are not. */
        fun sendWithThroughput(event: AuthorizationEvent) {
            analyticsDispatcher.sendAuthorizationCancel(event)
            UserSettings.firstConnect = false
        }

        fun record(ssidMaster: AccessPointInfo?, isConnected: Boolean): Single<Unit> =
            ssidMaster?.let { usedSsidRepository.addUsedSsid(it, isConnected) } ?: Single.just(Unit)
    }

    val connectionHistory = ConnectionHistory()

    /**
     * Keeps the authorization in the history, the access point ([bssid]) among the used ones the
     * evil-twin check reads, a successful one as the latest authorization (the engine's check
     * interval), and tells the store about it.
     */
    private fun record(accessPoint: AccessPointInfo, flag: WifiAuthorizationStatusFlag, bssid: String) =
        Single.just(Timestamped(clock.now().time))
            .flatMap { SessionRefresher(flag, this, AuthenticationProperties(flag.isConnected, flag.isUseAuthenticateAPI,
                flag.apiResponseType, accessPoint, "", flag.shouldIgnoreResult))(it) as Single<*> }
            .flatMap { authHistoryRepository.saveHistory(accessPoint.id, flag.apiResponseType) }
            .flatMap { usedAccessPointRepository.observeAccessPoint(flag, accessPoint.id, bssid) }
            .flatMap { if (flag.isConnected) latestAuthorizationRepository.save(accessPoint.id) else Single.just(Unit) }
            .ignoreElement()
            .doOnComplete {
                val result = AuthResult.Redirect(flag.isConnected, flag.isUseAuthenticateAPI,
                    flag.apiResponseType, accessPoint, flag.endpoint ?: accessPoint.redirectUrl ?: "",
                    flag.shouldIgnoreResult)
                lastResult = accessPoint.ssid to result
                dispatcher.dispatch(result)
                if (flag.isConnected) {
                    dispatcher.dispatch(StateEmitter(authorizedAt)(Timestamped(clock.now().time)))
                }
            }

    /** The Wi-Fi manager MainService reads the RSSI through (set by the service). */
    var wifiManager: WifiManager? = null

    /** The last authorization result, kept so a late subscriber (MainService) still gets it. */
    private var lastResult: Pair<String, AuthResult.Redirect>? = null

    private fun rssi(): Int? = wifiManager?.connectionInfo?.takeIf { it.networkId != -1 }?.rssi

    /** The managed-SSID master id of the associated network, or null. */
    fun showRetryCount(ssidMasterId: Int?) = dispatcher.dispatch(AuthResult.AssociatedMaster(ssidMasterId))

    /** The associated network when it is a managed one, else null. */
    fun showRejected(connectedSsid: ConnectedSsid?) = dispatcher.dispatch(AuthResult.Rejected(connectedSsid))

    /** A managed network is connected: its evil-twin check goes to the store. */
    fun openRedirect(ssid: String, hexBssid: String) = checkEvilTwin(ssid, hexBssid)

    /** A network without auto-connection is connected: its evil-twin check decides on the disconnect. */
    fun abortConnection(ssid: String, hexBssid: String?) = checkEvilTwin(ssid, hexBssid.orEmpty())

    private fun checkEvilTwin(ssid: String, hexBssid: String) {
        evilTwinsAPConfigurationRepository.checkEvilTwin(ssid, hexBssid)
            .subscribeOn(Schedulers.io())
            .subscribe({ dispatcher.dispatch(AuthResult.ErrorStatus(it)) }, { Logger.error(it, "evil twin check failed") })
            .addTo(disposables)
    }

    /** Reads the RSSI of the connected network for the association check. */
    fun requestRssi() = dispatcher.dispatch(AuthResult.RetryCount(rssi()))

    /** Reads the RSSI of the connected network for the keep-connection check. */
    fun checkConnection() = dispatcher.dispatch(AuthResult.Attempts(rssi()))

    /**
     * MainService watches [connectedSsid]'s authorization: a result that came before it subscribed
     * is sent again.
     */
    fun onConnectedSsid(connectedSsid: ConnectedSsid) {
        lastResult?.takeIf { it.first == connectedSsid.ssid }?.let { dispatcher.dispatch(it.second) }
    }

    override fun onDestroy() {
        disposables.clear()
    }

    /**
     * The result of one authorization: whether the network is open, whether the login went through
     * the operator's API, the API status code, whether to ignore it, the DNS addresses of the
     * network, its auth identifier, and the error details.
     */
    data class WifiAuthorizationStatusFlag(
        val isConnected: Boolean,
        val isUseAuthenticateAPI: Boolean,
        val shouldIgnoreResult: Boolean = false,
        val apiResponseType: String? = null,
        val dnsAddresses: List<String> = emptyList(),
        val authIdentifierId: EndpointAuthIdentifierID = EndpointAuthIdentifierID.OTHER,
        val errorDetail: String = "",
        val errorInfo: String? = null,
        val endpoint: String? = null
    ) {
        /** The same flag as the login steps name it: the languages are the DNS addresses. */
        constructor(connected: Boolean, processing: Boolean, errorCode: String?, languages: List<String>, endpoint: String? = null) :
            this(isConnected = connected, isUseAuthenticateAPI = processing, apiResponseType = errorCode,
                dnsAddresses = languages, endpoint = endpoint)

        val connected get() = isConnected
        val processing get() = isUseAuthenticateAPI
    }

    companion object {
        private fun APIErrorExceptionCode(error: Throwable): String =
            APIErrorException.getApiErrorException(error).responseType.errorCode
    }
}
