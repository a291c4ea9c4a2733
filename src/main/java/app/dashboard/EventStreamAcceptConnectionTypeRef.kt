/*
 * Adapts an event stream's accept method into a function that pushes each connection type into
 * that stream.
 */
package app.dashboard

import app.config.InternetConnectionType
import app.stream.EventStream
import kotlin.jvm.internal.FunctionReferenceImpl

class EventStreamAcceptConnectionTypeRef(receiver: EventStream<*>) : FunctionReferenceImpl(1, receiver, EventStream::class.java, "accept", "accept(Ljava/lang/Object;)V", 0), Function1<InternetConnectionType, Unit> {
    /**
     * The cast is unchecked, so the stream's element type is not verified here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: InternetConnectionType) = (receiver as EventStream<in InternetConnectionType>).accept(p1)
}
