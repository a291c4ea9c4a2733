/*
 * Returns the text between the first <LoginURL> and </LoginURL> on one line of the response body.
 * It throws OTHER when the body is null and PARSE_ERROR when nothing matches.
 */
package app.login

import com.fenletia.jfw2.api.error.APIErrorException
import com.fenletia.jfw2.api.error.APIResponseType
import okhttp3.Response
import app.config.DeviceInfo

internal class LoginUrlParser(private val connectionRepositoryId: ConnectionRepository, private val pollUrl: String) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any {
        p1 as Response
        // Lookarounds keep the tags out of the match, so <LoginURL>a</LoginURL> yields a.
        val regex = Regex("(?<=<LoginURL>).*(?=</LoginURL>)")
        val matages = regex.find(p1.body?.string() ?: throw APIErrorException(APIResponseType.OTHER.errorCode.toString(),null, Exception(), pollUrl, DeviceInfo.copyOf(connectionRepositoryId.endpoint)))
                ?: throw APIErrorException(APIResponseType.PARSE_ERROR.errorCode.toString(), "XML parse error", null, pollUrl, DeviceInfo.copyOf(connectionRepositoryId.endpoint))
        return matages.value
    }
}
