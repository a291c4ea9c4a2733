/*
 * Declares a Retrofit POST call that sends a connection-start request envelope to a URL given per
 * call and returns the unparsed HTTP response body as a single RxJava result.
 */
package app.connection.api

import com.fenletia.jfw2.api.connection.ConnectionStartRequestParams
import okhttp3.ResponseBody
import io.reactivex.Single
import request.RequestEnvelope
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface ConnectionStartRawService {
    @POST
    fun startConnectionRaw(
        @Url endpoint: String,
        @Body body: RequestEnvelope<ConnectionStartRequestParams>
    ): Single<Response<ResponseBody>>
}
