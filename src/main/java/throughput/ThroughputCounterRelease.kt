/*
 * Ignores its Boolean input, increments the repository's retry count, stops the measurement
 * timer's sampling and returns NoError on every call.
 */
package throughput

import errors.ThroughputError as ErrorCode
import com.fenletia.jfw2.repository.throughput.SystemServiceThroughputRepository

class ThroughputCounterRelease(
    private val repository: SystemServiceThroughputRepository
) : (Boolean) -> ErrorCode {

    override fun invoke(it: Boolean): ErrorCode {
        repository.retryCount ++
        // カウンタが0になったら計測を終了する
        repository.measurementTimer.stopSampling()
        return ErrorCode.NoError
    }

}
