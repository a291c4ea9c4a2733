/*
 * Accepts a connection result, including null, and does nothing with it.
 */
package app.wifi.connect

import app.connection.AuthResult

object NoOpHandler : (AuthResult.ConnectionResult?) -> Unit {
    override fun invoke(result: AuthResult.ConnectionResult?) {
    }
}
