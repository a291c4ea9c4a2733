/*
 * Decides from the attempt number and the error whether a failed attempt should be retried.
 */
package app.connection

import com.fenletia.jfw2.api.error.APIErrorException
import com.fenletia.jfw2.api.error.APIResponseType
import app.api.error.SsidMismatchException
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Ref

class RetryOnErrorPredicate(
    private val dnsState: Ref.ObjectRef<String>
) : Function2<Int, Throwable, Boolean> {

    override fun invoke(attempt: Int, error: Throwable): Boolean {
        var shouldRetry = false
        // Cleared on every call, whether or not a retry follows.
        dnsState.element = ""

        // SsidMismatchException never retries. Example: a retry-type error at attempt 3 gives
        // true, and the same error at attempt 4 gives false.
        if (error is SsidMismatchException) {
            shouldRetry = false
        } else {
            val apiError = APIErrorException.getApiErrorException(error)
            // Retries only while attempt is below 4, and only for response types in
            // retryTypes.
            if (attempt < 4) {
                shouldRetry = APIResponseType.retryTypes.firstOrNull { it == apiError.responseType } != null
            }
        }

        return shouldRetry
    }
}
