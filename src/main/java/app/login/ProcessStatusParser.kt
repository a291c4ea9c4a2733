package app.login

import com.fenletia.jfw2.api.error.APIResponseType
import com.fenletia.jfw2.repository.connectionauth.ApiConnectionAuthCloudApRepository
import com.fenletia.jfw2.util.DLinkXMLParser
import logging.Logger
import okhttp3.Response
import qi.u_2

class ProcessStatusParser(
    private val repository: ApiConnectionAuthCloudApRepository,
    private val tid: String
) : Function1<Response, Any?> {
    override fun invoke(response: Response): Any?{
        // A missing body yields null rather than an error.
        return response.body?.use {
            val body = it.string().also(Logger::log)
            val parsedXML = DLinkXMLParser.parse(body)
            // "process" returns the repository's next status poll for tid. Any unknown status
            // counts as success with no redirect page.
            when (parsedXML.status) {
                "success" -> u_2.d(Pair(APIResponseType.SUCCESS, parsedXML.redirectPage))
                "process" -> repository.pollProcessStatus(tid)
                else -> u_2.d(Pair(APIResponseType.SUCCESS, ""))
            }
        }
    }
}
