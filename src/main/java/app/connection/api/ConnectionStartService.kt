/*
 * Declares the same connection-start POST as the raw variant but with a fixed JSON Content-Type
 * header; the caller passes the full endpoint URL and gets the untouched response body wrapped in
 * a Retrofit Response.
 */
package app.connection.api

import com.fenletia.jfw2.api.connection.ConnectionStartRequestParams
import okhttp3.ResponseBody
import io.reactivex.Single
import request.RequestEnvelope
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

interface ConnectionStartService {
    @Headers("Content-Type: application/json")
    @POST
    fun startConnection(
        @Url endpoint: String,
        @Body body: RequestEnvelope<ConnectionStartRequestParams>
    ): Single<Response<ResponseBody>>
}
