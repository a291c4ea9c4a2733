/*
 * Adapts a Kotlin (T) -> Unit lambda into an RxJava Consumer, so it can be passed wherever RxJava
 * expects one, such as subscribe.
 */
package app.wifi.state

import io.reactivex.functions.Consumer

/** インデックスに関わらず handler を呼び出すコンシューマ */
class IndexedActionConsumer<T>(@JvmField val handler: (T) -> Unit, @JvmField val index: Int) : Consumer<T> {

    override fun accept(t: T) {
        // Every index, including negatives and values above 11 that fall to else, makes one
        // handler call, and anything handler throws propagates out of accept.
        when (index) {
            0 -> handler(t)
            1 -> handler(t)
            2 -> handler(t)
            3 -> handler(t)
            4 -> handler(t)
            5 -> handler(t)
            6 -> handler(t)
            7 -> handler(t)
            8 -> handler(t)
            9 -> handler(t)
            10 -> handler(t)
            11 -> handler(t)
            else -> handler(t)
        }
    }
}
