/*
 * Declares a Retrofit endpoint that POSTs an enveloped status request to member/status and emits
 * the enveloped response once as an RxJava Single.
 */
package api

import com.fenletia.jfw2.api.ResponseEnvelope
import com.fenletia.jfw2.api.status.UserStatusRequestParams
import com.fenletia.jfw2.api.status.UserStatusResponseParams

import request.RequestEnvelope

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.POST

interface UserStatusApi {
    @POST("member/status")
    fun fetchUserStatus(
        @Body requestParams: RequestEnvelope<UserStatusRequestParams>
    ): Single<ResponseEnvelope<UserStatusResponseParams>>
}
