package app.connection

import com.fenletia.jfw2.api.error.APIResponseType
import qi.u_2

class IntervalTimerMapper(private val result: u_2<APIResponseType>) : (Long) -> u_2<APIResponseType> {
    /**
     * The tick value is ignored; every tick gets the same request object.
     */
    override fun invoke(p1: Long): u_2<APIResponseType> {
        return result
    }
}
