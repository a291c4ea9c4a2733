/*
 * Casts a FluxAction to AuthResult.ScannedNetworks; any other type throws ClassCastException, so
 * check IsAuthScannedNetworks first.
 */
package app.ads

import app.flux.FluxAction
import app.connection.AuthResult

object CastToAuthScannedNetworks : Function1<FluxAction, AuthResult.ScannedNetworks> {
    override fun invoke(action: FluxAction): AuthResult.ScannedNetworks = action as AuthResult.ScannedNetworks
}
