/*
 * Logs a removal failure's throwable, in its string form, through Logger with a fixed prefix.
 */
package app.top.wifi

import logging.Logger

internal object RemoveFailureLogger : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        Logger.log("RemoveWifiConfigurationFailureDialogFragment error : $p1")
    }
}
