/*
 * Hands each Option, whatever its content type, straight to stream.accept without unwrapping it.
 */
package app.dashboard

import option.Option
import app.stream.EventStream

class OptionForwarder(private val stream: EventStream<Option<*>>) : (Option<*>) -> Unit {
    override fun invoke(option: Option<*>) {
        stream.accept(option)
    }
}
