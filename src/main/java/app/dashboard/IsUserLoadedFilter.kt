/*
 * True only for UpdateAction.UserLoaded; guard ToUserLoadedCast with it first.
 */
package app.dashboard

import app.push.UpdateAction
import app.flux.FluxAction

object IsUserLoadedFilter : (FluxAction) -> Boolean {
    override fun invoke(action: FluxAction): Boolean = action is UpdateAction.UserLoaded
}
