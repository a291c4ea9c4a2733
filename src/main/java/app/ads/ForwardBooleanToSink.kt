/*
 * Pushes each Boolean it receives into the wrapped EventStream through accept.
 */
package app.ads

import app.stream.EventStream

class ForwardBooleanToSink(private val receiver: EventStream<Boolean>) : (Boolean) -> Unit {
  override fun invoke(value: Boolean) = receiver.accept(value)
}
