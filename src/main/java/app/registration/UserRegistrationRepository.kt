package app.registration

import app.action.FunctionPredicateWrapper
import com.fenletia.jfw2.api.ResponseEnvelope
import com.fenletia.jfw2.api.error.APIErrorException
import com.fenletia.jfw2.api.registration.UserRegistrationRequestParams
import gj.l_2
import member.Credentials
import member.UserRegistrationRequestBody
import registration.UserRegistrationApi
import request.RequestEnvelope
import retrofit2.Retrofit

class UserRegistrationRepository constructor(
    retrofit: Retrofit
) : RegistrationSource {
    private val api = retrofit.create(UserRegistrationApi::class.java)

    override fun register(body: UserRegistrationRequestBody): l_2<Credentials> {
        // Only the email and device attributes from the body are sent, wrapped in a
        // RequestEnvelope.
        val userRegistrationRequestParams = UserRegistrationRequestParams(
            email = body.email,
            deviceAttributes = body.attributes
        )
        // An envelope with a null result becomes an APIErrorException carrying its status and
        // error, never a null Credentials.
        return l_2(
            api.registerUser(RequestEnvelope(userRegistrationRequestParams)),
            FunctionPredicateWrapper<ResponseEnvelope, Credentials>({ envelope ->
                envelope.result
                    ?: throw APIErrorException(envelope.status, envelope.error)
            }, 13)
        )
    }
}
