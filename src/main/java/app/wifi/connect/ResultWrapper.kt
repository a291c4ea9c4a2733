/*
 * Wraps managed SSID info in a new authorization connection result on each call.
 */
package app.wifi.connect

import app.connection.AuthResult
import app.wifi.ManagedSsidInfo

object ResultWrapper : (ManagedSsidInfo) -> AuthResult.ConnectionResult {
    override fun invoke(info: ManagedSsidInfo): AuthResult.ConnectionResult =
        AuthResult.ConnectionResult(info)
}
