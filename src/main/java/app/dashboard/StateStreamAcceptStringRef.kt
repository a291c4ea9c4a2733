/*
 * Adapts a string state stream's accept method into a function that pushes each string into it;
 * the constructor fixes the element type.
 */
package app.dashboard

import app.stream.StateStream

class StateStreamAcceptStringRef(receiver: StateStream<kotlin.String>) : kotlin.jvm.internal.FunctionReferenceImpl(1, receiver, StateStream::class.java, "accept", "accept(Ljava/lang/Object;)V", 0), kotlin.jvm.functions.Function1<kotlin.String, kotlin.Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: kotlin.String) = (receiver as StateStream<kotlin.String>).accept(p1)
}
