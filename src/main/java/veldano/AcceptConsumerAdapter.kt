package veldano

import pc.b_2
import wk.h_2

/**
 * Passes each value, null included, straight to stream.accept.
 */
internal class AcceptConsumerAdapter(
    private val stream: b_2
) : (h_2<*, *>?) -> Unit {

    override fun invoke(value: h_2<*, *>?) {
        stream.accept(value)
    }

}
