/*
 * Maps a 2xx response body to the error code of the response type that
 * gigarakuResponseToAPIResponseType derives from it. Other statuses throw an OTHER error carrying
 * the status code.
 */
package app.login

import com.fenletia.jfw2.api.error.APIErrorException
import com.fenletia.jfw2.api.error.APIResponseType
import okhttp3.Response
import app.config.DeviceInfo

internal class GigarakuResponseCodeMapper(private val connectionRepositoryId: ConnectionRepository, private val pollUrl: String) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        p1 as Response
        val statusCode = p1.code
        when (statusCode) {
            in 200..299 -> {
                // A null body throws with an empty error code and a placeholder Exception as the
                // cause.
                val responseBody = p1.body?.string() ?: throw APIErrorException("",null, Exception(), pollUrl, DeviceInfo.copyOf(connectionRepositoryId.endpoint))
                return APIResponseType.gigarakuResponseToAPIResponseType(responseBody).errorCode
            }
            else -> {
                throw APIErrorException(APIResponseType.OTHER.errorCode.toString(),"$statusCode",null, null, DeviceInfo.copyOf(connectionRepositoryId.endpoint))
            }
        }
    }
}
