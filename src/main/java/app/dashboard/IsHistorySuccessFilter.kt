/*
 * True only for ConnectionHistoryResult.SuccessResult; checking it first keeps
 * ToHistorySuccessCast from throwing ClassCastException.
 */
package app.dashboard

import app.history.ConnectionHistoryResult
import app.flux.FluxAction

object IsHistorySuccessFilter : (FluxAction) -> Boolean {
    override fun invoke(action: FluxAction): Boolean = action is ConnectionHistoryResult.SuccessResult
}
