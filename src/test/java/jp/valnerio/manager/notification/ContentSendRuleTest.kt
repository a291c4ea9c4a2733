package jp.valnerio.manager.notification

import app.beacon.storage.BeaconDataStore
import app.beacon.storage.HolidayRepository
import jp.valnerio.SdkRig
import app.util.LibraryUtil
import jp.valnerio.worker.api.beacon.ResponseData
import org.json.JSONObject
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ContentSendRuleTest {
    @Test
    fun storedSendSettingsDecideWhetherAContentMayBeSent() {
        val context = SdkRig.fresh()
        val store = BeaconDataStore.getInstance()
        store.saveContents(ResponseData.fromJson(JSONObject("""{"contents":[
            {"content_id":1,"content_settings":[{"contentsendsetting_id":11,"popup_day":"Mon;Tue;Wed;Thu;Fri;Sat;Sun",
              "popup_start_time":"00:00","popup_end_time":"23:59","is_nopop_natlholiday":1,"nopop_date":""}]},
            {"content_id":2,"content_pub_to":"2000-01-01T00:00:00Z"}]}"""))!!.contents)
        val today = LibraryUtil.getTodayDateKey()
        HolidayRepository.getInstance().saveHolidays(listOf(today))
        val holiday = HolidayRepository.getInstance().isHoliday(today)
        val manager = BbNotificationManager.getInstance(context)

        assertTrue(holiday)
        assertFalse(manager.isValidContent(store.getContentById(1)!!, holiday))
        assertTrue(manager.isValidContent(store.getContentById(1)!!, false))
        assertFalse(manager.isValidContent(store.getContentById(2)!!, false))
    }
}
