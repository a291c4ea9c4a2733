package servicedescription

import pc.b_2

class PairAcceptor(
        private val receiver: b_2
) : (Pair<*, *>) -> Unit {
    /**
     * Forwards each pair to the receiver unchanged.
     */
    override fun invoke(state: Pair<*, *>) {
        receiver.accept(state)
    }
}
