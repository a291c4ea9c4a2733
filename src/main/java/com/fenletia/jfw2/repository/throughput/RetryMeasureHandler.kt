/*
 * Decides, after each download, whether to download again, give up or report a speed. On NoError
 * it calls startMeasurement again while the shared bandwidth state is still UNKNOWN and retryCount
 * is below maxRetries. Each new download flows back into a new instance of this handler, so the
 * loop runs through the companion object. Any other error code, or a non-positive speed, ends the
 * chain with null bps and time.
 */
package com.fenletia.jfw2.repository.throughput

import bandwidth.BandwidthState
import errors.ThroughputError
import option.Option
import io.reactivex.Single
import option.toOptional
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.floor

class RetryMeasureHandler(
    val repository: SystemServiceThroughputRepository,
    val ssid: String,
) : (ThroughputError) -> Single<Option<ThroughputRepository.ThroughputData>> {

    override fun invoke(result: ThroughputError): Single<Option<ThroughputRepository.ThroughputData>> {
        if (result == ThroughputError.NoError) {
            repository.apply {
                when {
                    // When the state is already known and retries remain, this branch is skipped
                    // and the speed is reported below.
                    retryCount < maxRetries && SystemServiceThroughputRepository.mConnectionClass == BandwidthState.UNKNOWN -> {
                        return SystemServiceThroughputRepository.startMeasurement(this, ssid)
                    }
                    // 10回試みて測定できなかった場合
                    retryCount >= maxRetries -> {
                        return Single.just(
                            ThroughputRepository.ThroughputData(
                                    null,
                                    null,
                                    ThroughputError.DownloadedTenTimesNoMeasurement
                                ).toOptional()
                        )
                    }
                    else -> {
                        // mBps is scaled by 1000 before use; for example, mBps 1.2345 gives
                        // 1234.5.
                        val bps = SystemServiceThroughputRepository.mBps * 1000.0
                        // 通信速度測定を正常に行えていた場合
                        if (bps > 0.0) {
                            // floor drops the fraction, and BigDecimal of a whole double prints
                            // without a decimal point, so 1234.5 becomes "1234".
                            val bpsString: String = BigDecimal(floor(bps)).toString()
                            // In SimpleDateFormat, S counts milliseconds, so the six S pad them to
                            // six digits; for example, 45 ms gives 000045.
                            val dateTimeString: String =
                                SimpleDateFormat(
                                    "yyyy-MM-dd HH:mm:ss.SSSSSS",
                                    Locale.getDefault()
                                )
                                    .format(
                                        Date()
                                    )
                            return Single.just(
                                ThroughputRepository.ThroughputData(
                                        bpsString,
                                        dateTimeString,
                                        ThroughputError.NoError
                                    ).toOptional()
                            )
                        }
                    }
                }
            }
        }
        // Reached for non-NoError results, and for a known state whose bps is zero or negative;
        // the incoming error code is kept.
        return Single.just(
            ThroughputRepository.ThroughputData(
                    null,
                    null,
                    result
                ).toOptional()
        )
    }
}
