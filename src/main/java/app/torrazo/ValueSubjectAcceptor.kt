/*
 * Publishes each string it receives, unchanged, to the stream passed to its constructor.
 */
package app.torrazo

import app.stream.EventStream

class ValueSubjectAcceptor(private val subject: EventStream<String>) : (String) -> Unit {
    override fun invoke(t: String): Unit = subject.accept(t)
}
