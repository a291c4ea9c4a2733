/*
 * Returns a pair's first element; pauseWhen uses it to unwrap combined values.
 */
package app.support

object FirstOfPairSelector : Function1<Pair<*, *>, Any?> {
    override fun invoke(value: Pair<*, *>): Any? {
        return value.first
    }
}
