/*
 * Splits a triple and adds mapVersion: (a,b,c) with "v" gives ((a,b),(c,"v")).
 */
package app.location.event

object TripleToPairZipper : Function2<Triple<*, *, *>, String, Pair<Pair<*, *>, Pair<*, String>>> {
    override operator fun invoke(
        triple: Triple<*, *, *>,
        mapVersion: String
    ) = Pair(Pair(triple.first, triple.second), Pair(triple.third, mapVersion))
}
