/*
 * Tests by type check whether a FluxAction is an AuthResult.ScannedNetworks.
 */
package app.ads

import app.flux.FluxAction
import app.connection.AuthResult

object IsAuthScannedNetworks : Function1<FluxAction, Boolean> {
    override fun invoke(action: FluxAction): Boolean = action is AuthResult.ScannedNetworks
}
