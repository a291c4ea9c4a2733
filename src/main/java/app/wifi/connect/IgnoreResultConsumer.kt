package app.wifi.connect

import app.connection.AuthResult

/**
 * Consumer that ignores the received result.
 */
internal object IgnoreResultConsumer : (AuthResult.ConnectionResult) -> Unit {
    /**
     * Lets a subscription finish without reacting to the result value.
     */
    override fun invoke(result: AuthResult.ConnectionResult) = Unit
}
