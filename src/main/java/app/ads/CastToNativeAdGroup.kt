/*
 * Casts a FluxAction to AuthResult.Redirect; any other action throws ClassCastException.
 */
package app.ads

import app.connection.AuthResult
import app.flux.FluxAction

internal object CastToNativeAdGroup : Function1<FluxAction, Any?> {
    override fun invoke(it: FluxAction) = it as AuthResult.Redirect
}
