package ao

import io.reactivex.functions.Function3

/** Combines the latest values of three streams into a triple (named by the top page view model). */
object SourceCombiner {
    @JvmField
    val toTriple = Function3<Any, Any, Any, Triple<Any, Any, Any>> { a, b, c -> Triple(a, b, c) }
}
