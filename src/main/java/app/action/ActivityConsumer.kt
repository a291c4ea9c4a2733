/*
 * Adapts a Kotlin function into an RxJava Consumer so a subscribe call can hand each emitted item
 * to it.
 */
package app.action

import io.reactivex.functions.Consumer

// caseIndex identifies the call site; every case forwards to the wrapped handler
internal class ActivityConsumer<T>(
    private val handler: (T) -> Unit,
    private val caseIndex: Int
): Consumer<T> {

    /**
     * Every index, including negative values or values above 10, reaches the same handler call
     * through the else branch, so caseIndex never changes what happens to p1.
     */
    override fun accept(p1: T) {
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
            else -> handler(p1)
        }
    }
}
