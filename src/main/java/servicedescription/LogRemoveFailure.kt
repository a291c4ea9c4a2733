/*
 * Writes any throwable to the error log under a fixed removal-failure message.
 */
package servicedescription

import logging.Logger

object LogRemoveFailure : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        Logger.error("RemoveWifiConfigurationFailureDialogFragment error : $it")
    }
}
