/*
 * Wraps a StateStream<String> as a (String) -> Unit that passes each value to accept.
 */
package app.dashboard

import app.stream.StateStream

class AcceptStringFunction constructor(

        private val receiver: StateStream<String>
): (String) -> Unit {

    override fun invoke(value: String) {
        receiver.accept(value)
    }
}
