package request

import api2.MoshiProvider
import com.fenletia.jfw2.api.ResponseEnvelope
import com.fenletia.jfw2.api.content.GetContentResponse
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

    @Test
    fun anSsidWithoutAServiceCategoryIsRead() {
        val item = MoshiProvider().moshi.value.adapter(GetContentResponse.SSIDItem::class.java).fromJson(
            """{"id":105,"ssid":"PLAIN_WIFI","passphrase":null,"serviceCategory":null,"regions":[2],"areaSignIconUrl":"",
            "isPrivateNetwork":false,"securityMode":0,"captivePortalDetection":true,"redirectUrl":null,"internetTermCd":1,
            "versionFrom":null,"endpoints":[],"isInternalNetwork":false,"displayUsageLimit":null,"serviceDescription":null,
            "prUrl":null,"evilTwinFlag":false,"autoAuthDefault":1}""")!!
        assertEquals("PLAIN_WIFI" to null, item.ssid to item.serviceCategory)
    }
}
