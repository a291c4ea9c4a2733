/*
 * Adapts a Kotlin function into an RxJava Function so it can be passed to map; FeaturePresenter
 * uses it to turn AppConfig values into ConfigAction.
 */
package app.action

import io.reactivex.functions.Function

// caseIndex identifies the call site; every case applies the wrapped mapper
internal class MappingFunction<T : Any, R : Any>(
    private val mapper: (T) -> R,
    private val caseIndex: Int
) : Function<T, R> {

    /**
     * T and R are bounded by Any, so the mapper must return a non-null value as RxJava map
     * requires. Cases 0 to 17 and the else branch all make the same mapper call.
     */
    @Throws(Exception::class)
    override fun apply(t: T): R {
        return when (caseIndex) {
            0 -> mapper(t)
            1 -> mapper(t)
            2 -> mapper(t)
            3 -> mapper(t)
            4 -> mapper(t)
            5 -> mapper(t)
            6 -> mapper(t)
            7 -> mapper(t)
            8 -> mapper(t)
            9 -> mapper(t)
            10 -> mapper(t)
            11 -> mapper(t)
            12 -> mapper(t)
            13 -> mapper(t)
            14 -> mapper(t)
            15 -> mapper(t)
            16 -> mapper(t)
            17 -> mapper(t)
            else -> mapper(t)
        }
    }
}
