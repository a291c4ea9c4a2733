// Stand-in for the LINE SDK's OAuth client (internal, not served on Maven Central). There is no LINE server here:
// its HTTP client answers every call with a network error, as the real one does offline.
package oauth

import android.net.Uri
import com.linecorp.linesdk.LineApiError
import results.ApiResult
import results.ApiResultCode

class OAuthApiClient(val baseUri: Uri) {
    val httpClient = HttpClient()

    /** Reads the reply of the token-verify call. */
    fun interface ResponseParser {
        fun parse(body: String): Any
    }

    class HttpClient {
        fun get(uri: Uri, headers: Map<String, String>, params: Map<String, String>, parser: ResponseParser): ApiResult =
            ApiResult.error(ApiResultCode.NETWORK_ERROR, LineApiError("no LINE server: $uri"))
    }

    companion object {
        @JvmField
        val VERIFY_PARSER = ResponseParser { body -> body }
    }
}
