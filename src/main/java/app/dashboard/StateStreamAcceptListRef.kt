/*
 * Adapts a state stream's accept method into a function that pushes each list, whatever its
 * element type, into that stream.
 */
package app.dashboard

import app.stream.StateStream
import kotlin.jvm.internal.FunctionReferenceImpl

class StateStreamAcceptListRef(receiver: StateStream<*>) : FunctionReferenceImpl(1, receiver, StateStream::class.java, "accept", "accept(Ljava/lang/Object;)V", 0), Function1<List<*>, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: List<*>) = (receiver as StateStream<Any?>).accept(p1)
}
