/*
 * Same forwarding as EventStreamAcceptTupleRef: each wk.m_2 value goes unchanged into the wrapped
 * event stream's accept, with an unchecked cast.
 */
package app.dashboard

import app.stream.EventStream
import kotlin.jvm.internal.FunctionReferenceImpl

class EventStreamAcceptTupleSink(receiver: EventStream<*>) : FunctionReferenceImpl(1, receiver, EventStream::class.java, "accept", "accept(Ljava/lang/Object;)V", 0), Function1<wk.m_2<*, *, *>, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: wk.m_2<*, *, *>) = (receiver as EventStream<in wk.m_2<*, *, *>>).accept(p1)
}
