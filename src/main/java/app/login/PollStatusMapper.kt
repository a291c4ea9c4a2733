/*
 * Turns a poll response into a new status Triple. The response type comes from the poll result's
 * code, while the second and third items carry over from the start status.
 */
package app.login

import com.fenletia.jfw2.api.connection.HikariSTConnectionResponseEnvelope
import com.fenletia.jfw2.api.connection.HikariSTPollStartResponse
import com.fenletia.jfw2.api.error.APIResponseType

internal class PollStatusMapper(private val startStatus: Triple<APIResponseType, String, String>) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any {
        val responseEnvelope = p1 as HikariSTConnectionResponseEnvelope<*>
        val result = responseEnvelope.result as HikariSTPollStartResponse? ?: throw IllegalStateException()
        return Triple(APIResponseType.typeOf(result.code),startStatus.second, startStatus.third)
    }
}
