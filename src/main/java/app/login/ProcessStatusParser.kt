/*
 * Interprets the XML authentication status in a response body and decides whether to finish or
 * poll again; every non-null result is a Single for the caller to flatten.
 */
package app.login

import com.fenletia.jfw2.api.error.APIResponseType
import com.fenletia.jfw2.repository.connectionauth.ApiConnectionAuthCloudApRepository
import com.fenletia.jfw2.util.DLinkXMLParser
import logging.Logger
import okhttp3.Response
import io.reactivex.Single

class ProcessStatusParser(
    private val repository: ApiConnectionAuthCloudApRepository,
    private val tid: String
) : Function1<Response, Any?> {
    override fun invoke(response: Response): Any?{
        return response.body?.use {
            val body = it.string().also(Logger::log)
            val parsedXML = DLinkXMLParser.parseAuthentication(body)
            // "success" carries redirect_page, "process" hands off to repository.pollProcessStatus
            // with the same tid, and any other status counts as success with an empty page; a
            // missing body returns null.
            when (parsedXML.status) {
                "success" -> Single.just(Pair(APIResponseType.SUCCESS, parsedXML.redirect_page))
                "process" -> repository.pollProcessStatus(tid)
                else -> Single.just(Pair(APIResponseType.SUCCESS, ""))
            }
        }
    }
}
