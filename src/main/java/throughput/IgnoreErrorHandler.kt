/*
 * Error handler that accepts any Throwable and does nothing with it.
 */
package throughput

import errors.ThroughputError as ErrorCode

object IgnoreErrorHandler : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        val errorCode = ErrorCode.NoError
    }

}
