/*
 * Adapts an event stream's accept method into a function that pushes each string into that stream;
 * its element type goes unchecked.
 */
package app.dashboard

import app.stream.EventStream

class EventStreamAcceptStringRef(receiver: EventStream<*>) : kotlin.jvm.internal.FunctionReferenceImpl(1, receiver, EventStream::class.java, "accept", "accept(Ljava/lang/Object;)V", 0), kotlin.jvm.functions.Function1<kotlin.String, kotlin.Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: kotlin.String) = (receiver as EventStream<in kotlin.String>).accept(p1)
}
