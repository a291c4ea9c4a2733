package jp.valnerio.entities.coordination

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ContentInfoParcelTest {
    @Test
    fun contentInfoWithSendSettingsSurvivesParcel() {
        val info = ContentInfo(7L, "https://a", "https://rich", "https://img", "title", "message", "0,0,10,10",
                3, 1, 0.5f, "2026-01-01", "2026-12-31",
                listOf(ContentSendSettingInfo("1111100", "09:00", "18:00", "2026-05-05", 1)), 11L, 12L)
        val parcel = Parcel.obtain()
        info.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        assertEquals(info, ContentInfo.CREATOR.createFromParcel(parcel))
        parcel.recycle()
    }
}
