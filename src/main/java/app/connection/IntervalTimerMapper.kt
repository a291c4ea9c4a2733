/*
 * Ignores the interval tick and returns one stored Single, so every tick subscribes to that same
 * Single again.
 */
package app.connection

import io.reactivex.Single

import com.fenletia.jfw2.api.error.APIResponseType
class IntervalTimerMapper(private val result: Single<APIResponseType>) : (Long) -> Single<APIResponseType> {
    override fun invoke(p1: Long): Single<APIResponseType> {
        return result
    }
}
