/*
 * Casts a FluxAction to AuthResult.Rejected, throwing ClassCastException for any other type.
 */
package app.ads

import app.flux.FluxAction
import app.connection.AuthResult

object CastToAuthRejected : Function1<FluxAction, AuthResult.Rejected> {
    override fun invoke(action: FluxAction): AuthResult.Rejected = action as AuthResult.Rejected
}
