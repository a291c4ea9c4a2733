/*
 * Pushes each h_2 value it is given, unchanged, into the StateStream through accept.
 */
package app.dashboard

import app.stream.StateStream
import wk.h_2

class PairForwarder(private val stream: StateStream<h_2<*, *>>) : (h_2<*, *>) -> Unit {
    override fun invoke(pair: h_2<*, *>) {
        stream.accept(pair)
    }
}
