/*
 * Casts a FluxAction to AuthResult.RetryCount; other types throw ClassCastException, so test
 * IsAuthRetryCount first.
 */
package app.ads

import app.flux.FluxAction
import app.connection.AuthResult

object CastToAuthRetryCount : Function1<FluxAction, AuthResult.RetryCount> {
    override fun invoke(action: FluxAction): AuthResult.RetryCount = action as AuthResult.RetryCount
}
