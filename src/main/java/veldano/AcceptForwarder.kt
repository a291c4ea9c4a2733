package veldano

/**
 * Forwards each string unchanged to the stream through accept.
 */
class AcceptForwarder(val stream: pc.b_2<String>) : (String) -> Unit {
    override fun invoke(text: String) {
        this.stream.accept(text)
    }
}
