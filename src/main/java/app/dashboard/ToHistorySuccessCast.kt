/*
 * Narrows to ConnectionHistoryResult.SuccessResult; it throws ClassCastException unless
 * IsHistorySuccessFilter has already accepted the action.
 */
package app.dashboard

import app.history.ConnectionHistoryResult
import app.flux.FluxAction

object ToHistorySuccessCast : (FluxAction) -> ConnectionHistoryResult.SuccessResult {
    override fun invoke(cls: FluxAction): ConnectionHistoryResult.SuccessResult = cls as ConnectionHistoryResult.SuccessResult
}
