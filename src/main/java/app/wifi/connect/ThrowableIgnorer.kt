/*
 * Receives an error, possibly null, and discards it without logging.
 */
package app.wifi.connect

object ThrowableIgnorer : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
    }
}
