/*
 * Pairs an envelope's result with the response type parsed from its status string, and throws
 * instead when the result is null.
 */
package app.login

import com.fenletia.jfw2.api.ResponseEnvelope
import com.fenletia.jfw2.api.error.APIErrorException
import com.fenletia.jfw2.api.error.APIResponseType
import app.config.DeviceInfo

internal class EnvelopeResultMapper(private val connectionRepositoryId: ConnectionRepository, private val pollUrl: String) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        p1 as ResponseEnvelope<*>
        val endpointDeviceInfo = connectionRepositoryId.endpoint
        val pollUrl1 = pollUrl
        // The error carries the envelope's status and error text, the poll URL and a copy of the
        // endpoint DeviceInfo.
        val result = p1.result ?: throw APIErrorException(p1.status, p1.error, null, pollUrl1, DeviceInfo.copyOf(endpointDeviceInfo))
        return Pair(APIResponseType.typeOf(p1.status),result)
    }
}
