/*
 * Tests whether a FluxAction is an AuthResult.Success, returning that Boolean as Any?.
 */
package app.ads

import app.connection.AuthResult
import app.flux.FluxAction

internal object IsNativeAdInstance : Function1<FluxAction, Any?> {
    override fun invoke(it: FluxAction) = it is AuthResult.Success
}
