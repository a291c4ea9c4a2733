/*
 * Parses an HTTP response body as XML into endpoint URL parameters; a missing body yields null,
 * and the body is closed after reading.
 */
package app.connectivity.endpoint

import com.fenletia.jfw2.model.DLinkEndPointUrlParam
import com.fenletia.jfw2.util.DLinkXMLParser
import okhttp3.Response

internal object DLinkParamParser : Function1<Response, DLinkEndPointUrlParam?> {
    override fun invoke(response: Response) = response
        .body
        ?.use {
            DLinkXMLParser.parseEndPointUrlParam(it.string())
        }
}
