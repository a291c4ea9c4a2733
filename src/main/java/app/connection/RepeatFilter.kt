/*
 * Passes every response type except HIKARI_ST_REPEAT, letting polling stop on a settled status.
 */
package app.connection

import com.fenletia.jfw2.api.error.APIResponseType

object RepeatFilter : (APIResponseType) -> Boolean {
    override fun invoke(p1: APIResponseType): Boolean {
        return p1 != APIResponseType.HIKARI_ST_REPEAT
    }
}
