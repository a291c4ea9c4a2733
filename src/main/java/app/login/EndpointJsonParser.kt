/*
 * Parses a 2xx response body, after logging it, into CloudAPEndpointJson and returns that object
 * itself rather than a Pair; use closes the body.
 */
package app.login

import com.fenletia.jfw2.api.error.APIErrorException
import com.fenletia.jfw2.api.error.APIResponseType
import com.fenletia.jfw2.repository.authhistory.CloudAPEndpointJson
import com.squareup.moshi.Moshi
import logging.Logger
import okhttp3.Response

object EndpointJsonParser : Function1<Response, Any> {
    override fun invoke(response: Response): Any {
        val code = response.code
        // A non-2xx status or a missing body yields null here, so the elvis throws
        // APIErrorException with the numeric status as text.
        return response.body?.use {
            it.string().let {
                Logger.log(it)
                if (code in 200..299) {
                    val moshi = Moshi.Builder().build()
                    val jsonAdapter = moshi.adapter(CloudAPEndpointJson::class.java).nonNull()
                    // A null parse result becomes a PARSE_ERROR exception; unlike
                    // DispatcherJsonParser, an empty body goes straight to Moshi.
                    jsonAdapter.fromJson(it)
                        ?: throw APIErrorException(
                            APIResponseType.PARSE_ERROR.errorCode.toString(),
                            message = "json parse error"
                        )
                } else null
            }
        } ?: throw APIErrorException(code.toString())
    }
}
