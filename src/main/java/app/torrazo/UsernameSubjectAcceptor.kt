/*
 * Forwards each received string unchanged to the event stream given at construction.
 */
package app.torrazo

import app.stream.EventStream

class UsernameSubjectAcceptor(private val subject: EventStream<String>) : (String) -> Unit {
    override fun invoke(t: String): Unit = subject.accept(t)
}
