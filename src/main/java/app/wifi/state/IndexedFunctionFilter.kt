/*
 * Wraps one Kotlin lambda so the same object can act as an RxJava Function for map and as a
 * Predicate for filter, with each method calling mapper once per item.
 */
package app.wifi.state

import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

/** インデックスに関わらず mapper を適用する変換関数・述語 */
class IndexedFunctionFilter<T : Any, R : Any>(@JvmField val mapper: (T) -> R, @JvmField val index: Int) : Function<T, R>, Predicate<T> {

    override fun test(t: T): Boolean {
        // test works only when mapper really returns a Boolean. Any other result makes the as
        // Boolean cast throw ClassCastException, so an instance used as a predicate needs R =
        // Boolean.
        return when (index) {
            0 -> mapper(t) as Boolean
            1 -> mapper(t) as Boolean
            else -> mapper(t) as Boolean
        }
    }

    override fun apply(it: T): R {
        // apply returns mapper's result without a cast, for indexes 0 to 20 and for all others
        // through else.
        return when (index) {
            0 -> mapper(it)
            1 -> mapper(it)
            2 -> mapper(it)
            3 -> mapper(it)
            4 -> mapper(it)
            5 -> mapper(it)
            6 -> mapper(it)
            7 -> mapper(it)
            8 -> mapper(it)
            9 -> mapper(it)
            10 -> mapper(it)
            11 -> mapper(it)
            12 -> mapper(it)
            13 -> mapper(it)
            14 -> mapper(it)
            15 -> mapper(it)
            16 -> mapper(it)
            17 -> mapper(it)
            18 -> mapper(it)
            19 -> mapper(it)
            20 -> mapper(it)
            else -> mapper(it)
        }
    }
}
