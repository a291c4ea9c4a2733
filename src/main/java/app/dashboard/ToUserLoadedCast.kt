/*
 * Casts to UpdateAction.UserLoaded; any other action throws ClassCastException, so filter first.
 */
package app.dashboard

import app.push.UpdateAction
import app.flux.FluxAction

object ToUserLoadedCast : (FluxAction) -> UpdateAction.UserLoaded {
    override fun invoke(action: FluxAction): UpdateAction.UserLoaded = action as UpdateAction.UserLoaded
}
