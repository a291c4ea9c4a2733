/*
 * Unwraps a connection-start envelope into a Triple of status type, task id and redirect URL. It
 * throws when the result is missing or when its status marks an error.
 */
package app.login

import com.fenletia.jfw2.api.connection.HikariSTConnectionResponseEnvelope
import com.fenletia.jfw2.api.connection.HikariSTConnectionStartResponse
import com.fenletia.jfw2.api.error.APIErrorException

internal object ConnectionStartMapper : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any {
        val responseEnvelope = p1 as HikariSTConnectionResponseEnvelope<*>
        val result = responseEnvelope.result as HikariSTConnectionStartResponse? ?: throw IllegalStateException()
        val statusType =  result.statusType
        // A null task id or redirect URL becomes an empty string.
        val redirectUrl = result.redirectUrl?:""
        if (!statusType.isError) {
            return Triple(result.statusType,result.taskId?:"",redirectUrl)
        } else {
            throw APIErrorException(statusType.errorCode.toString(),result.message)
        }
    }
}
