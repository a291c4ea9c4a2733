/*
 * Turns the Retrofit response of the authentication request into Pair(authentication_token, json),
 * carrying forward the endpoint JSON given at construction. Every failure is thrown as an
 * exception rather than returned.
 */
package app.login

import com.fenletia.jfw2.api.error.APIErrorException
import com.fenletia.jfw2.api.error.APIResponseType
import com.fenletia.jfw2.repository.authhistory.CloudAPAuthJson
import com.fenletia.jfw2.repository.authhistory.CloudAPEndpointJson
import com.fenletia.jfw2.repository.connectionauth.ApiConnectionAuthCloudApRepository
import com.squareup.moshi.Moshi
import okhttp3.ResponseBody
import retrofit2.Response

class TokenResponseMapper(
    private val json: CloudAPEndpointJson,
    private val repository: ApiConnectionAuthCloudApRepository
): Function1<retrofit2.Response<ResponseBody?>, Any> {
    override fun invoke(response: Response<ResponseBody?>): Any {
        return when (response.code()) {
            in 200..299 -> {
                // A 2xx response without a body is reported as OTHER with an empty Exception as
                // cause.
                val jsonStr = response.body()?.string()
                    ?: throw APIErrorException(
                        APIResponseType.OTHER.errorCode.toString(),
                        cause = Exception()
                    )
                // This adapter is not nonNull, so a literal null body parses to null and is
                // reported as PARSE_ERROR.
                val parsedJson =
                    Moshi.Builder().build().adapter(CloudAPAuthJson::class.java).fromJson(jsonStr)
                        ?: throw APIErrorException(
                            APIResponseType.PARSE_ERROR.errorCode.toString(),
                            message = "json parse error"
                        )
                // An empty token counts as failure even on 2xx; the server's code field, converted
                // to text, becomes the error code.
                if (parsedJson.authentication_token.isNotEmpty()) {
                    Pair(parsedJson.authentication_token, json)
                } else {
                    throw APIErrorException(parsedJson.code.toString())
                }
            }
            else -> {
                val errorBodyStr = response.errorBody()?.string()
                    ?: throw APIErrorException(
                        APIResponseType.OTHER.errorCode.toString(),
                        cause = Exception()
                    )
                // Error statuses go through repository.createHttpError with the status and the
                // error body text; a missing error body is reported as OTHER instead.
                throw repository.createHttpError(response.code(), errorBodyStr)
            }
        }
    }
}
