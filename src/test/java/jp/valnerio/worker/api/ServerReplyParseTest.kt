package jp.valnerio.worker.api

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import jp.valnerio.worker.api.contentsendlimit.ResponseBody as SendLimitReply

@RunWith(RobolectricTestRunner::class)
class ServerReplyParseTest {
    @Test
    fun sendLimitReplyNeedsADataObject() {
        val data = SendLimitReply.fromJson(JSONObject("""{"status":"ok","data":{"expires":1700000000,
            "send_limits":[{"content_id":7,"limit_exceeded":true},{"content_id":8,"limit_exceeded":false}]}}"""))!!.data!!
        assertEquals(1700000000L, data.expires)
        assertEquals(listOf(7L to true, 8L to false), data.sendLimits!!.map { it.contentId to it.limitEexceeded })
        assertNull(SendLimitReply.fromJson(JSONObject("""{"status":"ng","data":[]}""")))
    }
}
