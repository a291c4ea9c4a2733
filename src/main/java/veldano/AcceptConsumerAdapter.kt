package veldano

import com.jakewharton.rxrelay2.BehaviorRelay

/**
 * Passes each value, null included, straight to stream.accept.
 */
internal class AcceptConsumerAdapter(
    private val stream: BehaviorRelay<Pair<*, *>?>
) : (Pair<*, *>?) -> Unit {

    override fun invoke(value: Pair<*, *>?) {
        stream.accept(value)
    }

}
