/*
 * Same forwarding as EventStreamAcceptResultSink: each Result, success or failure, goes unchanged
 * into the wrapped event stream's accept.
 */
package app.dashboard

import com.github.kittinunf.result.Result as ApiResult
import app.stream.EventStream
import kotlin.jvm.internal.FunctionReferenceImpl

class EventStreamAcceptResultSink2(receiver: EventStream<*>) : FunctionReferenceImpl(1, receiver, EventStream::class.java, "accept", "accept(Ljava/lang/Object;)V", 0), Function1<ApiResult<*, *>, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: ApiResult<*, *>) = (receiver as EventStream<in ApiResult<*, *>>).accept(p1)
}
