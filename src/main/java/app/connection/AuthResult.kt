package app.connection

import app.flux.FluxAction
import app.model2.Timestamped
import app.settings.EvilTwinsAPResult
import app.wifi.AccessPointInfo
import app.wifi.ManagedSsidInfo
import wifi.ConnectedSsid
import wifi.ScannedSsid

/**
 * Actions of the Wi-Fi authorization flow, dispatched on the ActionBus and kept by the SharedStore.
 */
sealed class AuthResult : FluxAction {

    /** An authentication result: success, whether the API answered, its status, the SSID master, redirect URL, ignore flag. */
    class Redirect(
        val secure: Boolean,
        val enabled: Boolean,
        val ssid: String?,
        val dns: AccessPointInfo?,
        val redirectUrl: String,
        val failed: Boolean
    ) : AuthResult()

    /** The auto-connect flag of a managed SSID changed. */
    class ConnectionResult(val result: ManagedSsidInfo) : AuthResult()

    /** The RSSI read for the connected network, or null. */
    class Attempts(val count: Int?) : AuthResult()

    /** The evil-twin check of the connected network. */
    class ErrorStatus(val status: EvilTwinsAPResult) : AuthResult()

    /** The SSID the supplicant associated with, or null. */
    class Rejected(val cause: ConnectedSsid?) : AuthResult()

    /** The RSSI of the suitable network, or null. */
    class RetryCount(val count: Int?) : AuthResult()

    /** The latest scan results. */
    class ScannedNetworks(val scannedSSIDs: Set<ScannedSsid>) : AuthResult()

    /** The authorization finished at the given time. */
    class Success(val result: Timestamped) : AuthResult()

    /** The connected network changed: the connected SSID, or null when none is connected. */
    class Failure(val cause: ConnectedSsid?) : AuthResult()

    /** The managed-SSID master id of the network the supplicant associated with, or null. */
    class AssociatedMaster(val ssidMasterId: Int?) : AuthResult()

    /** Wi-Fi was switched on or off. */
    class WifiState(val enabled: Boolean) : AuthResult()
}

/** The result the used-SSID record reads its SSID master from (SessionRefresher). */
typealias AuthenticationProperties = auth.result.AuthenticationResult
