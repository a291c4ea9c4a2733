package location

import logging.Logger
import option.None
import option.Option
import android.location.Location

/**
 * Logs the failure and returns None instead of rethrowing it.
 */
val LastLocationErrorLogger = { e: Throwable ->
    Logger.log("getLastLocation failed: $e")
    None as Option<Location>
}
