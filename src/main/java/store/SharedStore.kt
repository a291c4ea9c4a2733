package store

import app.action.ConnectionAction
import app.action.FluxActionAbstract
import app.action.FluxActionBase
import app.ads.*
import app.config.AppConfig
import app.config.InternetConnectionType
import app.connection.AuthResult
import app.flux.FluxAction
import app.lifecycle.ActionBus
import app.model2.Timestamped
import app.settings.EvilTwinsAPResult
import app.signup.SignUpAction
import app.stream.EventStream
import app.stream.StateStream
import app.wifi.AccessPointInfo
import app.wifi.ManagedSsid
import app.wifi.ManagedSsidInfo
import app.wifi.state.WifiSettingsState
import auth.result.AuthenticationResult
import authorization.Session
import com.fenletia.jfw2.api.error.APIException
import com.github.kittinunf.result.Result as ApiResult
import com.google.android.gms.ads.nativead.NativeAd
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import member.UserInputtedAttribute
import navigation.NavigationAction
import network.ConnectionInfo
import option.None
import option.Option
import option.toOptional
import scanresults.ScannedNetwork
import wifi.ConnectedSsid
import wifi.ScannedSsid
import wifi.SsidServiceDescription
import home.WifiSuggestAction

/**
 * The application-wide store: each action type on the ActionBus is picked out by its filter,
 * cast and mapped by the app.ads lambdas, and pushed into its stream. Screens read it through
 * AdsScreenState; MainService holds it under this name.
 */
class SharedStore(actionBus: ActionBus) : AdsScreenState {

    override val connectedSsid = StateStream<Option<ConnectedSsid>>()
    override val associatedSsid = StateStream<Option<ConnectedSsid>>()
    override val accessPoints = StateStream<List<AccessPointInfo>>()
    override val managedSsids = StateStream<Set<ManagedSsid>>()
    override val scanResults = StateStream<Set<ScannedSsid>>()
    override val usedSsids = StateStream<List<ScannedNetwork>>()
    override val userAttribute = StateStream<UserInputtedAttribute>()
    override val supportMovieStartDate = StateStream<String>()
    override val supportMovieEndDate = StateStream<String>()
    override val internetConnectionType = StateStream<Triple<InternetConnectionType, String?, ConnectionInfo?>>()
    /** None until a reading comes: the engine subscribes with skip(1) (the value held) before it asks for one. */
    override val currentRssi = StateStream.createDefault<Option<Int>>(None)
    override val connectionAttempts = StateStream<Option<Int>>()
    override val notifyAnything = StateStream<Boolean>()
    override val openRoamingEnabled = StateStream<Boolean>()
    override val isSelected = StateStream<Boolean>()
    override val nativeAdEnabled = StateStream<Boolean>()
    override val rssiCheckEnabled = StateStream<Boolean>()
    override val keepConnection = StateStream<Boolean>()
    override val bssidReset = StateStream<Boolean>()
    override val connectivityCheckInterval = StateStream<Int>()
    override val scanIntervalSeconds = StateStream<Int>()
    override val signalIntervalSeconds = StateStream<Int>()
    override val rssiThreshold = StateStream<Int>()
    override val keepConnectionRssiThreshold = StateStream<Int>()
    override val hikariPollingInterval = StateStream<Int>()
    override val evilTwinsApResult = StateStream<EvilTwinsAPResult>()
    override val serviceDescription = StateStream<SsidServiceDescription>()

    override val isLoading = EventStream<Boolean>()
    override val isRefreshing = EventStream<Boolean>()
    override val accessPointMapEvent = EventStream<Unit>()
    override val navigation = EventStream<Unit>()
    override val authenticationResults = EventStream<AuthenticationResult>()
    override val sessionOptions = EventStream<Option<Session>>()
    override val authorizedAt = EventStream<Timestamped>()
    override val nativeAdsResult = EventStream<ApiResult<List<NativeAd>, APIException>>()

    /** The managed-SSID master id of the associated network (MainService's associatedSsid()). */
    val associatedManagedSsidMasterId = StateStream<Option<Int>>()
    /** Whether Wi-Fi is on (MainService schedules scans while it is). */
    val wifiState = StateStream<Boolean>()
    /** Whether the connection has internet over Wi-Fi. */
    val isConnected = StateStream<Boolean>()
    /**
     * The scan-schedule flag the Wi-Fi engine reads as isEnabled / disabled: while it is false,
     * scans are scheduled when no network is connected and stopped once one is. Nothing sets it.
     */
    val isEnabled = StateStream.createDefault(false)

    /* The Wi-Fi engine's names for streams held above. */
    val authorizationState get() = connectedSsid
    val connectedSsidOption get() = associatedSsid
    val connectionInfo get() = managedSsids
    val savedNetworks get() = accessPoints
    val rssiTimer get() = keepConnectionRssiThreshold
    val rssiFilterEnabled get() = rssiCheckEnabled
    val disabled get() = isEnabled
    val connectionEvents get() = evilTwinsApResult
    val passpointAccessPoints get() = accessPoints
    /** Whether logins go through the operators' APIs (the engine then notifies their results); nothing turns it off. */
    val useAuthenticateApi = StateStream.createDefault(true)
    /** The last authentication and its check ("yyyy/MM/dd HH:mm:ss"); nothing sets them yet. */
    val lastAuthenticationDate = StateStream<String>()
    val lastAuthenticationCheckDate = StateStream<String>()

    private val disposables = CompositeDisposable()

    init {
        val events = actionBus.events

        // Picks one action type off the bus and casts it.
        fun <A : Any> select(filter: (FluxAction) -> Any?, cast: (FluxAction) -> A): Observable<A> =
            events.filter { filter(it) == true }.map { cast(it) }

        @Suppress("UNCHECKED_CAST")
        fun <A : Any, V : Any> Observable<A>.into(mapper: (A) -> Any?, stream: com.jakewharton.rxrelay2.Relay<V>) {
            map { mapper(it) as V }.subscribe(stream).addTo(disposables)
        }

        // The authorization flow.
        select(IsTupleStateCheck) { CastToNativeAdGroup(it) as AuthResult.Redirect }.into(BuildTupleFromFields, authenticationResults)
        select(IsAuthScannedNetworks, CastToAuthScannedNetworks).into(ExtractFieldA, scanResults)
        select(IsNativeAdInstance) { it as AuthResult.Success }.into(ExtractFieldC, authorizedAt)
        select(IsAuthErrorStatus, CastToAuthErrorStatus).into(ExtractFieldD, evilTwinsApResult)
        select(IsAuthRejected, CastToAuthRejected).into(WrapSetForEntity, associatedSsid)
        select(IsAuthFailure, CastToStateA).into(WrapSetForStateA, connectedSsid)
        select(IsAuthRetryCount, CastToAuthRetryCount).into(WrapSetForFieldF, currentRssi)
        select(IsAuthAttempts, CastToAuthAttempts).into(WrapSetForPairField, connectionAttempts)
        events.ofType(AuthResult.AssociatedMaster::class.java).map { it.ssidMasterId.toOptional() }
            .subscribe(associatedManagedSsidMasterId).addTo(disposables)
        events.ofType(AuthResult.WifiState::class.java).map { it.enabled }.subscribe(wifiState).addTo(disposables)
        Observable.merge(
            select(IsAuthConnectionResult, CastToAuthConnectionResult).map { ExtractFieldH(it) as ManagedSsidInfo },
            events.ofType(WifiSuggestAction.AccessPointSaved::class.java).map { it.info }
        ).subscribe(ReplaceMatchingEntry(this)).addTo(disposables)
        select(IsNavigationCheck, CastToNavigation).into(WrapSetForNavigation, sessionOptions)

        // The SSID lists, the connection type and the native ads.
        select(IsAllSsidsLoaded, CastToAllSsidsLoaded).into(GetVeldaNoMasterInterfaces, accessPoints)
        events.ofType(WifiSuggestAction.AccessPointsLoaded::class.java).map { it.accessPoints }.subscribe(accessPoints).addTo(disposables)
        select(IsManagedSsidsLoaded, CastToManagedSsidsLoaded).into(GetManagedSsids, managedSsids)
        select(IsUsedSsidsLoaded, CastToUsedSsidsLoaded).into(GetUsedSsids, usedSsids)
        select(IsNativeAdsLoaded, CastToNativeAdsLoaded).into(GetAdsResult, nativeAdsResult)
        select(IsConnectionTypeChanged) { it as WifiSettingsState.ConnectionTypeChanged }
            .map { ToStateTriple(it) }.subscribe(internetConnectionType).addTo(disposables)
        internetConnectionType.map { it.first.isConnected() }.subscribe(isConnected).addTo(disposables)

        // The settings: the notification switch, the all-SSID switch and its reset, OpenRoaming,
        // the location permission request and the ad flag.
        select(IsToggleOnAction, CastToToggleOnAction).into(ExtractFirstField2, notifyAnything)
        Observable.merge(
            select(IsToggleOffAction, CastToToggleOffAction).map(ExtractPairField),
            select(IsResetAction, CastToResetAction).map(RejectFalse)
        ).subscribe(ApplyFlagToAll(this)).addTo(disposables)
        select(IsFlagAction, CastToDescriptor).into(ExtractDescriptorField, openRoamingEnabled)
        select(IsCacheCheck) { CastToGroupAd(it) as FluxActionAbstract.BooleanAction }.into(ExtractAdInner, isSelected)
        select(IsErrorStateCheck, CastToErrorState).into(GetBooleanActionEnabled, nativeAdEnabled)
        select(IsReplacementCheck, CastToReplacement).filter { it.data != null }.into(ExtractReplacementValue, userAttribute)

        // The app config: intervals, RSSI limits and the support movie period.
        val config = select(IsLoadedCheck, CastToLoadedState).map(ExtractLoadedField).share()
        config.into(ExtractFirstField, connectivityCheckInterval)
        config.into(ExtractSecondField, scanIntervalSeconds)
        config.into(GetSignalCheckInterval, signalIntervalSeconds)
        config.into(GetThresholdRssiForAssociation, rssiThreshold)
        config.into(GetThresholdRssiForKeepingConnection, keepConnectionRssiThreshold)
        config.into(GetHikariPollingInterval, hikariPollingInterval)
        config.into(GetBssidResetFlag, bssidReset)
        config.into(ExtractFieldT, supportMovieStartDate)
        config.into(ExtractFieldU, supportMovieEndDate)
        config.into(AppConfig::shouldLimitRssiForAssociation, rssiCheckEnabled)
        config.into(AppConfig::shouldLimitRssiForKeepingConnection, keepConnection)
    }
}
