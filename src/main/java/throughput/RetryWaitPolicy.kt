/*
 * Retry predicate that, while the retry count is below the repository maximum, blocks the calling
 * thread for the configured delay and then allows another attempt. The throwable is not inspected.
 */
package throughput

import com.fenletia.jfw2.repository.throughput.SystemServiceThroughputRepository

class RetryWaitPolicy(
    private val repository: SystemServiceThroughputRepository
) : (Int, Throwable) -> Boolean {

    override fun invoke(retryCount: Int, throwable: Throwable): Boolean = when {

        retryCount < repository.maxRetries -> {
            Thread.sleep(repository.delayMillis)
            true
        }

        else -> false
    }

}
