/*
 * Regroups a triple and a map version into nested pairs: (a, b, c) with "m" becomes ((a, b), (c,
 * "m")), with the values untouched.
 */
package app.location.event

object TripleVersionPairer : Function2<Triple<*, *, *>, String, Pair<Pair<Any?, Any?>, Pair<Any?, String>>> {
    override fun invoke(triple: Triple<*, *, *>, mapVersion: String): Pair<Pair<Any?, Any?>, Pair<Any?, String>> {
        val memberMeta = triple.first to triple.second
        val suffix = triple.third to mapVersion
        return memberMeta to suffix
    }
}
