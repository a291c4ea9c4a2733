/*
 * Adapts a Kotlin two-argument function to an RxJava BiFunction for zip steps.
 */
package app.location.event

import io.reactivex.functions.BiFunction

import com.fenletia.jfw2.util.LocationLogManager

class BiFunctionAdapter(private val transform: Function2<Any?, Any?, Pair<*, *>>, private val kind: Int) :
    BiFunction<Any?, Any?, Any?> {
    /**
     * Each kind calls transform with the same two arguments; kinds other than 0 and 1 first read a
     * field.
     */
    override fun apply(t: Any, u: Any): Any = when (kind) {
        0 -> transform.invoke(t, u)
        1 -> transform.invoke(t, u)
        else -> {
            // Reads LocationLogManager's observer field before delegating
            LocationLogManager.disposable
            transform.invoke(t, u)
        }
    }
}
