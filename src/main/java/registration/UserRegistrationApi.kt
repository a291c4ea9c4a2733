/*
 * Retrofit interface that posts a registration request envelope to member/register and emits one
 * response envelope through an RxJava Single.
 */
package registration

import com.fenletia.jfw2.api.ResponseEnvelope
import com.fenletia.jfw2.api.registration.UserRegistrationRequestParams
import com.fenletia.jfw2.api.registration.UserRegistrationResponseParams

import request.RequestEnvelope

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.POST

interface UserRegistrationApi {
    /**
     * The path is relative to the base URL of the Retrofit instance that builds this interface.
     */
    @POST("member/register")
    fun registerUser(@Body body: RequestEnvelope<UserRegistrationRequestParams>)
        : Single<ResponseEnvelope<UserRegistrationResponseParams>>
}
