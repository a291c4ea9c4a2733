package jp.valnerio

import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import android.widget.Button
import app.beacon.model.BbNotificationCode
import app.beacon.storage.BbSettingsStore
import com.fenletia.jw2.R
import jp.valnerio.activity.BbTermsActivity
import jp.valnerio.manager.BbManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TermsScreenTest {
    @Test
    fun agreeingOnTheTermsPageStoresTheAgreement() {
        val context = SdkRig.fresh()
        val host = HostRecorder()
        BbManager.getInstance(context).application = host
        val intent = Intent(context, BbTermsActivity::class.java)
            .putExtra(BbTermsActivity.KEY_API_KEY, context.getString(com.fenletia.jw2.R.string.bb_api_key))
            .putExtra(BbTermsActivity.KEY_NEED_SCROLL_TO_AGREE, false)
        val screen = Robolectric.buildActivity(BbTermsActivity::class.java, intent).setup().get()
        assertEquals("http://localhost:8091/api/terms?key=app-beacon-key",
            shadowOf(screen.findViewById<WebView>(R.id.wb_bb_terms)).lastLoadedUrl)

        screen.findViewById<Button>(R.id.btn_agree).performClick()
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (BbSettingsStore.getInstance().getSettings().agreementTimeStamp > 0) return@repeat
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(BbSettingsStore.getInstance().getSettings().agreementTimeStamp > 0)
        assertEquals(listOf(BbNotificationCode.BB_TERMS_AGREED), host.codes.toList())
        assertTrue(screen.isFinishing)
    }
}
