package request

import com.fenletia.jfw2.api.ResponseEnvelope
import com.fenletia.jfw2.api.connection.ConnectionStartResponse
import com.fenletia.jfw2.api.map.GetMapDBRequestParams
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.junit.Assert.assertEquals
import org.junit.Test

class EnvelopeMoshiTest {
    private val moshi = Moshi.Builder().build()

    @Test
    fun generatedAdaptersReadReplyAndWriteRequest() {
        val replyType = Types.newParameterizedType(ResponseEnvelope::class.java, ConnectionStartResponse::class.java)
        val reply = moshi.adapter<ResponseEnvelope<ConnectionStartResponse>>(replyType).fromJson(
            """{"status":"0","result":{"max_connection_per_day":5,"connection_in_day":2,"session_timeout":3600},"unknown":1}""")
        assertEquals(ResponseEnvelope("0", ConnectionStartResponse(5, 2, 3600), null), reply)

        val requestType = Types.newParameterizedType(RequestEnvelope::class.java, GetMapDBRequestParams::class.java)
        val body = moshi.adapter<RequestEnvelope<GetMapDBRequestParams>>(requestType).toJson(RequestEnvelope(GetMapDBRequestParams("12", 1)))
        assertEquals("""{"params":{"clientVersion":"12","lang":1}}""", body)
    }
}
