/*
 * Flux actions for a connection update: a full API result, a bare flag, or settings already
 * fetched.
 */
package app.update

import app.config2.AppSettings
import com.github.kittinunf.result.Result as ApiResult
import app.flux.FluxAction

sealed class ConnectionUpdate : FluxAction {
    class ResultState(val result: ApiResult<AppSettings, Exception>) : ConnectionUpdate()
    class FlagState(val flag: Boolean) : ConnectionUpdate()
    class ConnectedState(val content: AppSettings) : ConnectionUpdate()
}
