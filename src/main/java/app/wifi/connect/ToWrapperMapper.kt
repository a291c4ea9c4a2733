package app.wifi.connect

import app.connection.AuthResult
import app.wifi.ManagedSsidInfo

/**
 * Mapper wrapping the managed SSID info in a [AuthResult.ConnectionResult].
 */
internal object ToWrapperMapper : (ManagedSsidInfo) -> AuthResult.ConnectionResult {
    /**
     * Each call creates a new ConnectionResult around the given info.
     */
    override fun invoke(info: ManagedSsidInfo): AuthResult.ConnectionResult = AuthResult.ConnectionResult(info)
}
