/*
 * Casts a FluxAction to AuthResult.Attempts, throwing ClassCastException for any other type.
 */
package app.ads

import app.flux.FluxAction
import app.connection.AuthResult

object CastToAuthAttempts : Function1<FluxAction, AuthResult.Attempts> {
    override fun invoke(action: FluxAction): AuthResult.Attempts = action as AuthResult.Attempts
}
