/*
 * Reads a pair's second element as a Boolean, and throws if it is not one.
 */
package app.support

object SecondBooleanSelector : Function1<Pair<*, *>, Boolean> {
    override fun invoke(value: Pair<*, *>): Boolean {
        return value.second as Boolean
    }
}
