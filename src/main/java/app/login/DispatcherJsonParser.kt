/*
 * Converts a dispatcher HTTP response into Pair(SUCCESS, url), logging the raw body first; the
 * body is read once and closed by use.
 */
package app.login

import com.fenletia.jfw2.api.error.APIErrorException
import com.fenletia.jfw2.api.error.APIResponseType
import com.fenletia.jfw2.repository.authhistory.CloudAPDispatcherJson
import com.squareup.moshi.Moshi
import logging.Logger
import okhttp3.Response

object DispatcherJsonParser : Function1<Response, Any> {
    override fun invoke(response: Response): Any {
        val code = response.code
        // A missing body and a non-2xx status both fall through to the elvis and throw with the
        // status code, so a 503 throws APIErrorException("503").
        return  response.body?.use {
            it.string().let {
                Logger.log(it)
                if (code in 200..299) {
                    // An empty 2xx body counts as success with an empty url and is never handed to
                    // Moshi.
                    if (it.isEmpty()) {
                        Pair(APIResponseType.SUCCESS, "")
                    } else {
                        val moshi = Moshi.Builder().build()
                        val jsonAdapter =
                            moshi.adapter(CloudAPDispatcherJson::class.java).nonNull()
                        val json = jsonAdapter.fromJson(it)
                        Pair(APIResponseType.SUCCESS, json?.url ?: "")
                    }
                } else null
            }
        } ?: throw APIErrorException(code.toString())
    }
}
