package com.fenletia.jfw2.repository.throughput

import errors.ThroughputError
import gj.i_2
import mapper.UserGroupMapper
import option.Option
import qi.u_2

class ConnectStartHandler(
    val repository: SystemServiceThroughputRepository,
    val ssid: String
) : (ThroughputError) -> u_2<Option<ThroughputRepository.ThroughputData>> {

    override fun invoke(errorCode: ThroughputError): u_2<Option<ThroughputRepository.ThroughputData>> {
        val ret = when (errorCode) {
            ThroughputError.NoError -> {

                repository.run {

                    // The value returned by register replaces the UNKNOWN set in
                    // measureThroughput; if it is already known, RetryMeasureHandler reports after
                    // the first download.
                    SystemServiceThroughputRepository.mConnectionClass = bandwidthMonitor.register(listener)

                    SystemServiceThroughputRepository.startMeasurement(this, ssid)
                        .let {
                            // ThroughputStateHandler removes the listener registered here once the
                            // result is ready.
                            i_2(it, ThroughputStateHandler(this))
                        }
                }
            }
            else -> {
                // Setting errors skip registration and download; the error goes out with null bps
                // and time.
                UserGroupMapper.toOption(
                    ThroughputRepository.ThroughputData(
                        null,
                        null,
                        errorCode
                    )
                ).let {
                    u_2.d(it)
                }
            }
        }
        return ret
    }

}
