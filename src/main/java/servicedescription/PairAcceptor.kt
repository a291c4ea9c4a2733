/*
 * Forwards any pair into a BehaviorRelay, which keeps it as its latest value.
 */
package servicedescription

import com.jakewharton.rxrelay2.BehaviorRelay

class PairAcceptor(
        private val receiver: BehaviorRelay<Any>
) : (Pair<*, *>) -> Unit {
    override fun invoke(state: Pair<*, *>) {
        receiver.accept(state)
    }
}
