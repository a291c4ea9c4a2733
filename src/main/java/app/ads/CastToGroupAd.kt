/*
 * Casts a FluxAction to FluxActionAbstract.BooleanAction; any other action throws
 * ClassCastException.
 */
package app.ads

import app.action.FluxActionAbstract
import app.flux.FluxAction

internal object CastToGroupAd : Function1<FluxAction, Any?> {
    override fun invoke(it: FluxAction) = it as FluxActionAbstract.BooleanAction
}
