package app.wifi.connect

/**
 * Selector extracting the first element of a [Pair] as a [Pair].
 */
internal object ExtractFirstFunction : (Pair<*, *>) -> Pair<*, *> {
    /**
     * Throws when the first element is null or not a Pair.
     */
    override fun invoke(pair: Pair<*, *>): Pair<*, *> = pair.first as Pair<*, *>
}
