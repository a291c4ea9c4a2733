/*
 * An identity function on Booleans that returns its input unchanged, usable as a predicate.
 */
package app.top.wifi

internal object BooleanPassThrough : (Boolean) -> Boolean {
    override fun invoke(p1: Boolean): Boolean = p1
}
