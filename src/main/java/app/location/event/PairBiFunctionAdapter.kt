package app.location.event

class PairBiFunctionAdapter(private val transform: PairToTripleZipper) : wi.c_2<Any?, Any?, Any?>{
    /**
     * Arguments of other types throw ClassCastException here or inside transform.
     */
    @Suppress("UNCHECKED_CAST")
    override fun c(o: Any?, o1: Any?): Any = transform.invoke(o as Pair<Triple<*, *, *>, *>, o1 as String)
}
