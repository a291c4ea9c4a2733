/*
 * Registers a user through a UserRegistrationApi built by Retrofit. It wraps the body's email and
 * attributes in a RequestEnvelope and unwraps the reply envelope into Credentials or an error.
 */
package app.registration

import com.fenletia.jfw2.api.error.APIErrorException
import com.fenletia.jfw2.api.registration.UserRegistrationRequestParams
import io.reactivex.Single
import member.Credentials
import member.UserRegistrationRequestBody
import registration.UserRegistrationApi
import request.RequestEnvelope
import retrofit2.Retrofit

class UserRegistrationRepository constructor(
    retrofit: Retrofit
) : RegistrationSource {
    private val api = retrofit.create(UserRegistrationApi::class.java)

    override fun register(body: UserRegistrationRequestBody): Single<Credentials> {
        // ssid and bssid are always sent as null, so only email and attributes come from the body.
        val userRegistrationRequestParams = UserRegistrationRequestParams(
            ssid = null,
            email = body.email,
            bssid = null,
            attributes = body.attributes
        )
        // If the reply's result is null, an APIErrorException with the envelope's status and error
        // is thrown, so the Single fails instead of emitting.
        return api.registerUser(RequestEnvelope(userRegistrationRequestParams))
            .map<Credentials> { envelope ->
                envelope.result
                    ?: throw APIErrorException(envelope.status, envelope.error)
            }
    }
}
