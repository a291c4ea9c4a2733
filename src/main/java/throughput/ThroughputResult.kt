package throughput

import com.fenletia.jfw2.repository.throughput.ThroughputRepository

/** A throughput measurement under the name the stream adapters cast to. */
typealias ThroughputResult = ThroughputRepository.ThroughputData
