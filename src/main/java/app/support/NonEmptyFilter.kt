/*
 * Keeps only pairs whose nested first.second appId string is non-null and non-empty; any other
 * shape throws ClassCastException.
 */
package app.support

object NonEmptyFilter : Function1<Pair<*, *>, Boolean> {
    override fun invoke(pair: Pair<*, *>): Boolean {
        val appId = (pair.first as Pair<*, *>).second as String?
        return appId != null && appId.length > 0
    }
}
