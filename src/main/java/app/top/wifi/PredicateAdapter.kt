package app.top.wifi

import io.reactivex.functions.Predicate

internal class PredicateAdapter(
    private val predicate: BooleanPassThrough
): Predicate<Boolean> {
    /**
     * Delegates straight to the wrapped predicate.
     */
    override fun test(t: Boolean): Boolean {
        return predicate.invoke(t)
    }
}
