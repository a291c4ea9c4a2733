/*
 * Retrofit interface with one POST call to the relative path update_confirm; it sends the request
 * envelope as the body and returns the parsed response envelope as a Single.
 */
package api.map

import request.RequestEnvelope
import com.fenletia.jfw2.api.map.GetMapDBRequestParams
import com.fenletia.jfw2.api.map.GetMapDBResponse
import com.fenletia.jfw2.api.map.MapDBResponseEnvelope
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

interface MapDbService {
    @POST(value = "update_confirm")
    fun updateConfirm(@Body env: RequestEnvelope<GetMapDBRequestParams>): Single<MapDBResponseEnvelope<GetMapDBResponse>>
}
