/*
 * Fetches a member's status from the server: it wraps the caller's credentials in a request
 * envelope, sends it through an API built by Retrofit, and maps the response envelope to a
 * MemberStatusType. A response without a result is turned into an APIErrorException carrying the
 * envelope's status and error, so the returned Single fails instead of emitting.
 */
package app.user.status

import api.UserStatusApi
import com.fenletia.jfw2.api.ResponseEnvelope
import com.fenletia.jfw2.api.error.APIErrorException
import com.fenletia.jfw2.api.status.UserStatusRequestParams
import com.fenletia.jfw2.api.status.UserStatusResponseParams
import com.fenletia.jfw2.model.user.MemberStatusType
import io.reactivex.Single
import member.UserStatusRequestBody
import request.RequestEnvelope
import retrofit2.Retrofit

class UserStatusRepository(retrofit: Retrofit) : UserStatusSource {
    /**
     * Created once for each repository from the Retrofit instance it is given.
     */
    private val api: UserStatusApi = retrofit.create(UserStatusApi::class.java)

    override fun fetchUserStatus(userStatusRequestBody: UserStatusRequestBody): Single<MemberStatusType> {
        val requestEnvelope = RequestEnvelope(
            UserStatusRequestParams(
                uuid = userStatusRequestBody.uuid,
                login_id = userStatusRequestBody.login_id,
                password = userStatusRequestBody.passWord,
                remote_address = userStatusRequestBody.remote_address
            )
        )
        return api.fetchUserStatus(requestEnvelope)
            .map { response: ResponseEnvelope<*> ->
                response.result ?: throw APIErrorException(response.status, response.error)

                // The envelope's result is untyped, so it is cast here; a result of any other type
                // fails the Single with a ClassCastException.
                val result = response.result as UserStatusResponseParams
                MemberStatusType.of(result.userStatus.toInt())
            }
    }
}
