package throughput

import errors.ErrorCode

object IgnoreErrorHandler : (Throwable) -> Unit {

    /**
     * Swallows every error without logging or rethrowing it.
     */
    override fun invoke(error: Throwable) {
        val errorCode = ErrorCode.NoError
    }

}
