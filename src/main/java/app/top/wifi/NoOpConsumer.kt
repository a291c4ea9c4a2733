/*
 * Consumer that accepts any triple and does nothing with it.
 */
package app.top.wifi

object NoOpConsumer : Function1<Triple<*, *, *>, Unit> {
    override fun invoke(p1: Triple<*, *, *>) {
    }
}
