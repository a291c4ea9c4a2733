package throughput

import errors.ErrorCode
import com.fenletia.jfw2.repository.throughput.SystemServiceThroughputRepository
import g5.c_2

class ThroughputCounterRelease(
    private val repository: SystemServiceThroughputRepository
) : (Boolean) -> ErrorCode {

    override fun invoke(it: Boolean): ErrorCode {
        // Incremented on every call, whatever the Boolean argument.
        repository.retryCount ++
        val measurementTimer = repository.measurementTimer
        // カウンタが0になったら計測を終了する
        if (measurementTimer.b.decrementAndGet() == 0) {
            measurementTimer.c.removeMessages(1)
            measurementTimer.a()
            c_2.e = -1L
        }
        return ErrorCode.NoError
    }

}
