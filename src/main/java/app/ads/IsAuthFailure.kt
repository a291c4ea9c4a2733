/*
 * Tests by type check whether a FluxAction is an AuthResult.Failure.
 */
package app.ads

import app.flux.FluxAction
import app.connection.AuthResult

object IsAuthFailure : Function1<FluxAction, Boolean> {
    override fun invoke(action: FluxAction): Boolean = action is AuthResult.Failure
}
