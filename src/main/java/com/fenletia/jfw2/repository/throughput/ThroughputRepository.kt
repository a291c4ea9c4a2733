/*
 * Measures throughput for an SSID; ThroughputData pairs an optional speed and timestamp with an
 * error code.
 */
package com.fenletia.jfw2.repository.throughput

import errors.ThroughputError
import io.reactivex.Single
import option.Option

interface ThroughputRepository {
    fun measureThroughput(ssid: String): Single<Option<ThroughputData>>

    data class ThroughputData(val bps: String?, val time: String?, val errorCode: ThroughputError)
}
