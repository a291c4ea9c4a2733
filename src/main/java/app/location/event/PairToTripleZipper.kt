/*
 * Rebuilds the triple and nests the second value with mapVersion: ((a,b,c),x) and "v" give
 * ((a,b,c),(x,"v")).
 */
package app.location.event

object PairToTripleZipper : Function2<Pair<Triple<*, *, *>, *>, String, Pair<Triple<*, *, *>, Pair<*, String>>> {
    override operator fun invoke(
        pairResult: Pair<Triple<*, *, *>, *>,
        mapVersion: String
    ) = Triple(pairResult.first.first, pairResult.first.second, pairResult.first.third) to (pairResult.second to mapVersion)
}
