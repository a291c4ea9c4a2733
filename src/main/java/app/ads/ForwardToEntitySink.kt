/*
 * Forwards each connection triple of type, name and info to the wrapped StateStream through
 * accept, without altering it.
 */
package app.ads

import app.config.InternetConnectionType
import app.stream.StateStream
import network.ConnectionInfo

class ForwardToEntitySink(
  private val receiver: StateStream<Triple<InternetConnectionType, String, ConnectionInfo>>
) : (Triple<InternetConnectionType, String, ConnectionInfo>) -> Unit {

  override fun invoke(value: Triple<InternetConnectionType, String, ConnectionInfo>) = receiver.accept(value)
}
