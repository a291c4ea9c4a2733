/*
 * True only for ConnectionUpdate.FlagState; guard ToConnectionFlagStateCast with it so the cast
 * cannot fail.
 */
package app.dashboard

import app.update.ConnectionUpdate
import app.flux.FluxAction

object IsConnectionFlagStateFilter : (FluxAction) -> Boolean {
    override fun invoke(action: FluxAction): Boolean = action is ConnectionUpdate.FlagState
}
