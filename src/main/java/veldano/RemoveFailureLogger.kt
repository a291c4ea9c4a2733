/*
 * Logs a Wi-Fi configuration removal failure together with its throwable.
 */
package veldano

import logging.Logger

val RemoveFailureLogger = { e: Throwable ->
    Logger.logError("RemoveWifiConfigurationFailureDialogFragment error : $e")
}
