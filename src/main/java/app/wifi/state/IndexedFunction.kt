/*
 * Wraps a Kotlin (T) -> R lambda as an RxJava Function so it can be given to operators such as
 * map; apply hands back whatever mapper returns.
 */
package app.wifi.state

import io.reactivex.functions.Function

/** インデックスに関わらず mapper を適用する変換関数 */
class IndexedFunction<T : Any, R : Any>(@JvmField val mapper: (T) -> R, @JvmField val index: Int) : Function<T, R> {

    override fun apply(it: T): R {
        // Any index, whether 0 to 21 or caught by else, ends in one mapper call. The non-null
        // bounds on T and R keep mapper's result non-null, as RxJava map requires.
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
            21 -> mapper(it)
            else -> mapper(it)
        }
    }
}
