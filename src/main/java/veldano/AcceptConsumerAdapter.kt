package veldano

import com.jakewharton.rxrelay2.BehaviorRelay

/**
 * Passes each value straight to stream.accept; a null value throws, as the relay refuses null.
 */
internal class AcceptConsumerAdapter(
    private val stream: BehaviorRelay<Pair<*, *>>
) : (Pair<*, *>?) -> Unit {

    override fun invoke(value: Pair<*, *>?) {
        stream.accept(value!!)
    }

}
