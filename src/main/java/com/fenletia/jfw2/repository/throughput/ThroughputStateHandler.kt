/*
 * Finishes a measurement. It stops the shared listener from receiving updates, then passes the
 * result on. When a result is present, it first stores that result's time through dataSource.
 */
package com.fenletia.jfw2.repository.throughput

import option.None
import option.Option
import io.reactivex.Single

class ThroughputStateHandler(
    val repository: SystemServiceThroughputRepository
) : (Option<ThroughputRepository.ThroughputData>) -> Single<Option<ThroughputRepository.ThroughputData>> {
    override fun invoke(throughput: Option<ThroughputRepository.ThroughputData>): Single<Option<ThroughputRepository.ThroughputData>> {
        repository.apply {
            // This runs before the branch, so the listener is removed for None as well.
            bandwidthMonitor.listeners.remove(listener)
            val ret = when (throughput) {
                None -> Single.just(throughput)
                else -> {
                    // A null time is passed as an empty string, and the map then re-emits the
                    // original Option.
                    dataSource.setCountryCode(throughput.valueOrNull?.time.orEmpty())
                        .map(ConstantResultFunction(throughput))
                }
            }
            return ret
        }
    }
}
