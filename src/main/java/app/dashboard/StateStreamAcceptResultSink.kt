/*
 * Same forwarding as StateStreamAcceptResultRef, except that the constructor already requires a
 * stream that accepts Result values.
 */
package app.dashboard

import com.github.kittinunf.result.Result as ApiResult
import app.stream.StateStream
import kotlin.jvm.internal.FunctionReferenceImpl

class StateStreamAcceptResultSink(receiver: StateStream<in ApiResult<*, *>>) : FunctionReferenceImpl(1, receiver, StateStream::class.java, "accept", "accept(Ljava/lang/Object;)V", 0), Function1<ApiResult<*, *>, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: ApiResult<*, *>) = (receiver as StateStream<in ApiResult<*, *>>).accept(p1)
}
