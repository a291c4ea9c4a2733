/*
 * Adapts a one-argument Kotlin function to an RxJava Consumer; accept ignores kind.
 */
package app.dispatch

import io.reactivex.functions.Consumer

class ActionConsumer(
    val callback: Function1<Any?, Any?>,
    val kind: Int
) : Consumer<Any?> {
    override fun accept(t: Any?) {
        callback(t)
    }
}
