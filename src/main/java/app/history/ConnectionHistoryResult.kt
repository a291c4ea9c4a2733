/*
 * Flux action that carries either the loaded history list or the Exception that stopped the load.
 */
package app.history

import app.flux.FluxAction
import com.github.kittinunf.result.Result

sealed class ConnectionHistoryResult : FluxAction {
    class SuccessResult(val result: Result<List<ConnectionHistory>, Exception>) : ConnectionHistoryResult()
}
