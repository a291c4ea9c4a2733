/*
 * Function object that hands every API result it receives, unchanged, to the stream's accept
 * method.
 */
package app.dashboard

import com.github.kittinunf.result.Result as ApiResult
import app.stream.EventStream

class ApiResultForwarder(private val stream: EventStream<ApiResult<*, *>>) : (ApiResult<*, *>) -> Unit {
    override fun invoke(result: ApiResult<*, *>) {
        stream.accept(result)
    }
}
