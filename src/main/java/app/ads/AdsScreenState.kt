package app.ads

import app.config.InternetConnectionType
import app.model2.Timestamped
import app.settings.EvilTwinsAPResult
import app.wifi.AccessPointInfo
import app.wifi.ManagedSsid
import auth.result.AuthenticationResult
import com.google.android.gms.ads.nativead.NativeAd
import com.fenletia.jfw2.api.error.APIException
import com.github.kittinunf.result.Result as ApiResult
import member.UserInputtedAttribute
import option.Option
import app.stream.EventStream
import app.stream.StateStream
import network.ConnectionInfo
import scanresults.ScannedNetwork
import authorization.Session
import wifi.ConnectedSsid
import wifi.ScannedSsid
import wifi.SsidServiceDescription

/**
 * Declares only read-only streams; how values are pushed is left to implementations.
 */
interface AdsScreenState {
    /**
     * The connected SSID and the SSID the supplicant associated with have the same type, so only
     * the name keeps the two apart.
     */
    val connectedSsid: StateStream<Option<ConnectedSsid>>
    val associatedSsid: StateStream<Option<ConnectedSsid>>
    val accessPoints: StateStream<List<AccessPointInfo>>
    val managedSsids: StateStream<Set<ManagedSsid>>
    val scanResults: StateStream<Set<ScannedSsid>>
    val usedSsids: StateStream<List<ScannedNetwork>>
    val userAttribute: StateStream<UserInputtedAttribute>
    val supportMovieStartDate: StateStream<String>
    val supportMovieEndDate: StateStream<String>
    /**
     * A single Triple, not a list: one connection type, name and connection info at a time.
     */
    val internetConnectionType: StateStream<Triple<InternetConnectionType, String?, ConnectionInfo?>>
    /**
     * Option keeps "no value" distinct from a value of zero.
     */
    val currentRssi: StateStream<Option<Int>>
    val connectionAttempts: StateStream<Option<Int>>
    val notifyAnything: StateStream<Boolean>
    val openRoamingEnabled: StateStream<Boolean>
    val isSelected: StateStream<Boolean>
    val nativeAdEnabled: StateStream<Boolean>
    val rssiCheckEnabled: StateStream<Boolean>
    val keepConnection: StateStream<Boolean>
    val bssidReset: StateStream<Boolean>
    val connectivityCheckInterval: StateStream<Int>
    val scanIntervalSeconds: StateStream<Int>
    val signalIntervalSeconds: StateStream<Int>
    val rssiThreshold: StateStream<Int>
    val keepConnectionRssiThreshold: StateStream<Int>
    val hikariPollingInterval: StateStream<Int>
    val evilTwinsApResult: StateStream<EvilTwinsAPResult>
    val serviceDescription: StateStream<SsidServiceDescription>
    /** The service description stream under the name the top page's navigator calls. */
    fun serviceDescriptionEvents(): StateStream<SsidServiceDescription> = serviceDescription

    val isLoading: EventStream<Boolean>
    val isRefreshing: EventStream<Boolean>
    /** The top page's map is asked to redraw its access points. */
    val accessPointMapEvent: EventStream<Unit>
    val navigation: EventStream<Unit>
    val authenticationResults: EventStream<AuthenticationResult>
    val sessionOptions: EventStream<Option<Session>>
    val authorizedAt: EventStream<Timestamped>
    /**
     * Failures travel as an APIException inside the ApiResult value.
     */
    val nativeAdsResult: EventStream<ApiResult<List<NativeAd>, APIException>>

    /** The connected SSID under the name the Application and the registration-complete screen read. */
    val items: StateStream<Option<ConnectedSsid>>
        get() = connectedSsid
}
