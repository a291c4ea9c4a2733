package location

import logging.Logger

/**
 * Logs the failure and returns m5.a_2.a instead of rethrowing it.
 */
val LastLocationErrorLogger = { e: Throwable ->
    Logger.log("getLastLocation failed: $e")
    m5.a_2.a
}
