package app.top.wifi

import io.reactivex.functions.Predicate

class PredicateAdapter(
    private val predicate: BooleanPassThrough
): Predicate<Any?> {
    /**
     * Delegates straight to the wrapped predicate, passing null values through unchanged.
     */
    override fun test(t: Any?): Boolean {
        return predicate.invoke(t)
    }
}
