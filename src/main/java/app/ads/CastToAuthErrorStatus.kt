/*
 * Casts a FluxAction to AuthResult.ErrorStatus; other types throw ClassCastException, so test
 * IsAuthErrorStatus first.
 */
package app.ads

import app.flux.FluxAction
import app.connection.AuthResult

object CastToAuthErrorStatus : Function1<FluxAction, AuthResult.ErrorStatus> {
    override fun invoke(action: FluxAction): AuthResult.ErrorStatus = action as AuthResult.ErrorStatus
}
