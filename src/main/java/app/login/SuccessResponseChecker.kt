/*
 * Maps an HTTP status to APIResponseType.SUCCESS for any 2xx code and otherwise throws
 * APIErrorException with the code as text, so 404 gives "404".
 */
package app.login

import com.fenletia.jfw2.api.error.APIErrorException
import com.fenletia.jfw2.api.error.APIResponseType
import okhttp3.Response

object SuccessResponseChecker : Function1<Response, Any> {
    override fun invoke(response: Response): Any {
        when (response.code) {
            in 200..299 -> {
                return APIResponseType.SUCCESS
            }
            else -> {
                throw APIErrorException(response.code.toString())
            }
        }
    }
}
