/*
 * Casts a FluxAction to AuthResult.ConnectionResult; any other type throws ClassCastException, so
 * check IsAuthConnectionResult first.
 */
package app.ads

import app.flux.FluxAction
import app.connection.AuthResult

object CastToAuthConnectionResult : Function1<FluxAction, AuthResult.ConnectionResult> {
    override fun invoke(action: FluxAction): AuthResult.ConnectionResult = action as AuthResult.ConnectionResult
}
