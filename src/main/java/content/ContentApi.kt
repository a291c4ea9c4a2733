/*
 * Retrofit service that POSTs enveloped content request params to the contents endpoint and emits
 * the nullable response once as a Single.
 */
package content

import request.RequestEnvelope
import com.fenletia.jfw2.api.content.GetContentRequestParams
import com.fenletia.jfw2.api.content.GetContentResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

interface ContentApi {
    @POST("contents")
    fun fetchContents(@Body params: RequestEnvelope<GetContentRequestParams?>): Single<GetContentResponse?>
}
