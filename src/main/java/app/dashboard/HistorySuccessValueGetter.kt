/*
 * Pulls the result field out of a successful connection history action, returned as Any.
 */
package app.dashboard

import app.history.ConnectionHistoryResult

object HistorySuccessValueGetter : (ConnectionHistoryResult.SuccessResult) -> Any {
    override fun invoke(success: ConnectionHistoryResult.SuccessResult): Any = success.result
}
