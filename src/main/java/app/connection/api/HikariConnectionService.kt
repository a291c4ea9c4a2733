/*
 * Declares Retrofit POST calls for starting a connection in two envelope formats and for polling a
 * status endpoint with a task id. Each call takes its full URL at call time, and the Retrofit
 * instance's converter turns response bodies into the typed envelopes.
 */
package app.connection.api

import com.fenletia.jfw2.api.ResponseEnvelope
import com.fenletia.jfw2.api.connection.ConnectionStartRequestParams
import com.fenletia.jfw2.api.connection.ConnectionStartResponse
import com.fenletia.jfw2.api.connection.HikariSTConnectionResponseEnvelope
import com.fenletia.jfw2.api.connection.HikariSTConnectionStartResponse
import com.fenletia.jfw2.api.connection.HikariSTPollStartResponse
import io.reactivex.Single
import request.HikariRequestEnvelope
import request.RequestEnvelope
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface HikariConnectionService {
    @POST
    fun startConnection(
        @Url endpoint: String,
        @Body body: RequestEnvelope<ConnectionStartRequestParams>
    ): Single<ResponseEnvelope<ConnectionStartResponse>>

    @POST
    fun startHikariConnection(
        @Url endpoint: String,
        @Body body: HikariRequestEnvelope<ConnectionStartRequestParams>
    ): Single<HikariSTConnectionResponseEnvelope<HikariSTConnectionStartResponse>>

    /**
     * The task id is sent as the task_id query parameter, so this POST has no request body.
     */
    @POST
    fun pollConnectionStatus(
        @Url endpoint: String,
        @Query("task_id") taskId: String
    ): Single<HikariSTConnectionResponseEnvelope<HikariSTPollStartResponse>>
}
