package app.top.wifi

class PredicateAdapter(
    private val predicate: BooleanPassThrough
): wi.p_2<Any?> {
    /**
     * Delegates straight to the wrapped predicate, passing null values through unchanged.
     */
    override fun test(t: Any?): Boolean {
        return predicate.invoke(t)
    }
}
