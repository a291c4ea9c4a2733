/*
 * The throwable is neither inspected nor logged, whatever its type.
 */
package app.wifi.connect

/**
 * null を返すことで、エラーを無視させる
 */
object IgnoreError : (Throwable) -> Unit? {
    override fun invoke(it: Throwable): Unit? {
        return null
    }
}
