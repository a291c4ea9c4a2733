/*
 * Turns the outcome of the pre-measurement checks into a throughput result. On NoError it attaches
 * the shared listener to the bandwidth monitor and runs the download measurement. Any other code
 * is emitted at once as data with null bps and time.
 */
package com.fenletia.jfw2.repository.throughput

import errors.ThroughputError
import option.Option
import option.toOptional
import io.reactivex.Single

class ConnectStartHandler(
    val repository: SystemServiceThroughputRepository,
    val ssid: String
) : (ThroughputError) -> Single<Option<ThroughputRepository.ThroughputData>> {

    override fun invoke(errorCode: ThroughputError): Single<Option<ThroughputRepository.ThroughputData>> {
        val ret = when (errorCode) {
            ThroughputError.NoError -> {

                repository.run {

                    // The value returned by register seeds the shared mConnectionClass, which
                    // RetryMeasureHandler checks to decide whether to download again.
                    SystemServiceThroughputRepository.mConnectionClass = bandwidthMonitor.register(listener)

                    SystemServiceThroughputRepository.startMeasurement(this, ssid)
                        .let {
                            // ThroughputStateHandler detaches the listener once the measurement
                            // emits.
                            it.flatMap(ThroughputStateHandler(this))
                        }
                }
            }
            else -> {
                ThroughputRepository.ThroughputData(
                    null,
                    null,
                    errorCode
                ).toOptional().let {
                    Single.just(it)
                }
            }
        }
        return ret
    }

}
