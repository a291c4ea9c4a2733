package com.fenletia.jfw2.repository.throughput

import gj.l_2
import option.None
import option.Option
import qi.u_2

class ThroughputStateHandler(
    val repository: SystemServiceThroughputRepository
) : (Option<ThroughputRepository.ThroughputData>) -> u_2<Option<ThroughputRepository.ThroughputData>> {
    override fun invoke(throughput: Option<ThroughputRepository.ThroughputData>): u_2<Option<ThroughputRepository.ThroughputData>> {
        repository.apply {
            // Removed first so bandwidth updates after the measurement cannot change the shared
            // readings.
            bandwidthMonitor.listeners.remove(listener)
            val ret = when (throughput) {
                // None is passed on without saving anything.
                None -> u_2.d(throughput)
                else -> {
                    // Passes the time to setCountryCode, an empty string when it is null, then
                    // yields the original throughput.
                    l_2(
                        dataSource.setCountryCode(throughput.valueOrNull?.time.orEmpty()),
                        ConstantResultFunction(throughput)
                    )
                }
            }
            return ret
        }
    }
}
