/*
 * Retrofit service with two POST calls, check and register. Each call is sent to a full URL
 * supplied by the caller, with a code query parameter that is passed without further URL encoding
 * and a serialized request body. The Single emits either the parsed response or an error.
 */
package passpoint

import io.reactivex.Single

import com.fenletia.jfw2.api.passpoint.PasspointCheckRequestParams
import com.fenletia.jfw2.api.passpoint.PasspointCheckResponseParams
import com.fenletia.jfw2.api.passpoint.PasspointRegisterRequestParams
import com.fenletia.jfw2.api.passpoint.PasspointRegisterResponseParams
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface PasspointApi {
    @POST
    fun checkPasspoint(
        @Url url: String,
        @Query(value = "code", encoded = true) code: String,
        @Body params: PasspointCheckRequestParams
    ): Single<PasspointCheckResponseParams>

    @POST
    fun registerPasspoint(
        @Url url: String,
        @Query(value = "code", encoded = true) code: String,
        @Body params: PasspointRegisterRequestParams
    ): Single<PasspointRegisterResponseParams>

}
