/*
 * Wraps an untyped Kotlin function as an RxJava Consumer<Any?> so a subscribe call can hand each
 * emitted item to it; FeaturePresenter uses it to dispatch mapped actions.
 */
package app.action

import io.reactivex.functions.Consumer

// caseIndex identifies the call site; every case forwards to the wrapped handler
internal class ConsumerAdapter(
    private val handler: (Any?) -> Unit,
    private val caseIndex: Int
): Consumer<Any?> {

    /**
     * Indices 0 to 13 and the else branch all make the identical handler call, so any caseIndex
     * value gives the same result.
     */
    override fun accept(p1: Any?) {
        when (caseIndex) {
            0 -> handler(p1)
            1 -> handler(p1)
            2 -> handler(p1)
            3 -> handler(p1)
            4 -> handler(p1)
            5 -> handler(p1)
            6 -> handler(p1)
            7 -> handler(p1)
            8 -> handler(p1)
            9 -> handler(p1)
            10 -> handler(p1)
            11 -> handler(p1)
            12 -> handler(p1)
            13 -> handler(p1)
            else -> handler(p1)
        }
    }
}
