/*
 * Ignores its Unit input and returns the stored result, restoring a value after a step that emits
 * Unit.
 */
package com.fenletia.jfw2.repository.throughput

import option.Option

class ConstantResultFunction(
    val result: Option<ThroughputRepository.ThroughputData>
) : (Unit) -> Option<ThroughputRepository.ThroughputData> {
    override fun invoke(u: Unit): Option<ThroughputRepository.ThroughputData> {
        return result
    }
}
