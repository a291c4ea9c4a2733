package app.dispatch

import wi.g_2

class ActionConsumer(
    val callback: Function1<Any?, Any?>,
    val kind: Int
) : g_2 {
    /**
     * Forwards each emitted value to callback and ignores whatever it returns.
     */
    override fun accept(t: Any?) {
        callback(t)
    }
}
