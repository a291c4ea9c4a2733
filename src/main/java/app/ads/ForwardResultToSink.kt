/*
 * Passes each Unit event straight to the wrapped EventStream's accept.
 */
package app.ads

import app.stream.EventStream

class ForwardResultToSink(private val receiver: EventStream<Unit>) : (Unit) -> Unit {
  override fun invoke(p1: Unit) = receiver.accept(p1)
}
