package ao

import io.reactivex.functions.Function3

/** Combines the latest values of three streams into a triple (named by the top page view model). */
object SourceCombiner {
    /**
     * The triple takes the element types of the mapper that reads it (a `Triple<Nothing, ...>` is
     * every triple's subtype); the values are passed on as they come.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val toTriple = Function3<Any, Any, Any, Triple<Nothing, Nothing, Nothing>> { a, b, c ->
        Triple(a, b, c) as Triple<Nothing, Nothing, Nothing>
    }
}
