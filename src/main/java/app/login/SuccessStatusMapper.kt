/*
 * Reduces a response to SUCCESS when its status is 2xx, and otherwise throws an APIErrorException
 * holding only the status code, e.g. "404".
 */
package app.login

import com.fenletia.jfw2.api.error.APIErrorException
import com.fenletia.jfw2.api.error.APIResponseType
import okhttp3.Response

internal object SuccessStatusMapper : (Any?) -> Any? {
    override fun invoke(p1: Any?): APIResponseType {
        p1 as Response
        val statusCode = p1.code
        if (statusCode !in (200..299)) {
            throw APIErrorException("$statusCode")
        }
        return APIResponseType.SUCCESS
    }
}
