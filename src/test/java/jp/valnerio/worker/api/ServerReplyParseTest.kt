package jp.valnerio.worker.api

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import jp.valnerio.worker.api.beacon.ResponseBody as BeaconReply
import jp.valnerio.worker.api.contentsendlimit.ResponseBody as SendLimitReply

@RunWith(RobolectricTestRunner::class)
class ServerReplyParseTest {
    @Test
    fun beaconListReplyFillsItsModels() {
        val reply = JSONObject("""{"status":"OK","message":"","data":{"range":3,"interval":600,
            "mask_beacon_id":1,"attribute_params":"floor","holiday":["2026-01-01"],
            "beacons":[{"beacon_id":5,"name":"gate","uuid":"u-1","major":1,"minor":2,"latitude":35.6,
              "groups":"9","attributes":{"floor":"3"}}],
            "geofences":[{"geofence_id":8,"name":"hall","latitude":35.0,"longitude":139.0,"radius":150.5,"groups":"9"}],
            "groups":[{"group_id":9,"name":"g","group_type":1,"content_ids":"7","usergroup_ids":""}],
            "usergroups":[{"usergroup_id":4,"group_id":9,"content_ids":"7"}],
            "contents":[{"content_id":7,"content_title":"Hi","content_popup_interval":null,"battery_threshold":0.2,
              "content_settings":[{"contentsendsetting_id":1,"popup_day":"Mon;Wed","is_nopop_natlholiday":1}]}]}}""")
        val data = BeaconReply.fromJson(reply)!!.data!!
        assertEquals(listOf(3, 600, 1), listOf(data.range, data.interval, data.maskBeaconId))
        assertEquals(listOf("2026-01-01"), data.holiday)
        val beacon = data.beacons.single()
        assertEquals(listOf<Any>(5L, "u-1", 1, 2, 35.6, "9"),
            listOf(beacon.beaconId, beacon.uuid, beacon.major, beacon.minor, beacon.latitude, beacon.groups))
        assertEquals(150.5, data.geofences.single().radius, 0.0)
        assertEquals(9L, data.usergroups.single().groupId)
        val content = data.contents.single()
        assertEquals(listOf<Any?>(7L, "Hi", 0, 0.2f), listOf(content.contentId, content.contentTitle,
            content.contentPopupInterval, content.contentBatteryThreshold))
        assertEquals("Mon;Wed", content.contentSettings!!.single().popupDay)
    }

    @Test
    fun sendLimitReplyNeedsADataObject() {
        val data = SendLimitReply.fromJson(JSONObject("""{"status":"ok","data":{"expires":1700000000,
            "send_limits":[{"content_id":7,"limit_exceeded":true},{"content_id":8,"limit_exceeded":false}]}}"""))!!.data!!
        assertEquals(1700000000L, data.expires)
        assertEquals(listOf(7L to true, 8L to false), data.sendLimits!!.map { it.contentId to it.limitEexceeded })
        assertNull(SendLimitReply.fromJson(JSONObject("""{"status":"ng","data":[]}""")))
    }
}
