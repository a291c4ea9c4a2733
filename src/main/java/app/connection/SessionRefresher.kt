/*
 * Ignores the Timestamped input, records target.ssidMaster in connection history as connected only
 * when the request flag is both connected and processing.
 */
package app.connection

import app.model2.Timestamped

internal class SessionRefresher(
    private val request: WifiAuthPresenter.WifiAuthorizationStatusFlag,
    private val client: WifiAuthPresenter,
    private val target: AuthenticationProperties
) : (Timestamped) -> Any {
    override fun invoke(p1: Timestamped): Any {
        val isConnected = request.connected && request.processing
        return client.connectionHistory.record(target.ssidMaster, isConnected)
    }
}
