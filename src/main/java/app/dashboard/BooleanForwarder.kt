/*
 * Passes every Boolean it is invoked with straight to stream.accept.
 */
package app.dashboard

import app.stream.EventStream

class BooleanForwarder(private val stream: EventStream<Boolean>) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        stream.accept(value)
    }
}
