/*
 * Logs any Result, success or failure, with a fixed label through Logger.
 */
package app.agreement

import com.github.kittinunf.result.Result
import logging.Logger

object AreaUpdateLogger : (Result<*, *>) -> Unit {
    override fun invoke(result: Result<*, *>) {
        Logger.log("wasAreaUpdatedInUpdatingContent: $result")
    }
}
