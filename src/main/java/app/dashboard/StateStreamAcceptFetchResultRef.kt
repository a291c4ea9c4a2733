/*
 * Adapts a state stream's accept method into a function that pushes each AccessPointFetchResult
 * into that stream.
 */
package app.dashboard

import app.stream.StateStream
import com.fenletia.jfw2.model.map.AccessPointFetchResult
import kotlin.jvm.internal.FunctionReferenceImpl

class StateStreamAcceptFetchResultRef(receiver: StateStream<*>) : FunctionReferenceImpl(1, receiver, StateStream::class.java, "accept", "accept(Ljava/lang/Object;)V", 0), Function1<AccessPointFetchResult, Unit> {
    /**
     * The cast is unchecked, so the stream's element type is not verified here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: AccessPointFetchResult) = (receiver as StateStream<AccessPointFetchResult>).accept(p1)
}
