package veldano

import com.jakewharton.rxrelay2.BehaviorRelay

import wk.h_2

/**
 * Passes each value, null included, straight to stream.accept.
 */
internal class AcceptConsumerAdapter(
    private val stream: BehaviorRelay
) : (h_2<*, *>?) -> Unit {

    override fun invoke(value: h_2<*, *>?) {
        stream.accept(value)
    }

}
