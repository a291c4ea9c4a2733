/*
 * Returns a pair's first element cast to Boolean; any non-Boolean first element throws.
 */
package app.versioninfo

object FirstValueMapper
    : (Pair<*, *>) -> Boolean {
    override fun invoke(pair: Pair<*, *>): Boolean = pair.first as Boolean
}
