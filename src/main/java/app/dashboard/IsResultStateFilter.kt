/*
 * True only for ConnectionUpdate.ResultState; check it before ToResultStateCast to avoid a
 * ClassCastException.
 */
package app.dashboard

import app.update.ConnectionUpdate
import app.flux.FluxAction

object IsResultStateFilter : (FluxAction) -> Boolean {
    override fun invoke(action: FluxAction): Boolean = action is ConnectionUpdate.ResultState
}
