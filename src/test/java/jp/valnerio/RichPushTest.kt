package jp.valnerio

import android.app.Activity
import android.app.NotificationManager
import android.os.Looper
import android.webkit.WebView
import app.beacon.storage.BbSettingsStore
import beaconsdk.BeaconSdkServer
import com.fenletia.jw2.R
import jp.valnerio.activity.BbRichPushActivity
import jp.valnerio.manager.notification.BbNotificationManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RichPushTest {
    private val server = BeaconSdkServer.start()

    @After
    fun stop() = server.close()

    private fun <T> await(read: () -> T?): T {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun pushedRichContentOpensItsPageForThisDevice() {
        val context = SdkRig.fresh()
        SdkRig.deviceAt(context, 35.6815, 139.7668)
        SdkRig.started(context, HostRecorder())
        val notifications = BbNotificationManager.getInstance(context)

        // The backend pushes content 104 (a rich page only); the FCM service hands its data to the SDK.
        notifications.registerRemotePushContentNotification(server.contentPush(104))
        val posted = await { shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.firstOrNull() }
        // Tapping it opens the host's launcher, which passes the extras to the SDK.
        val extras = shadowOf(posted.contentIntent).savedIntent.extras!!
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        notifications.showLocalContent(launcher, extras)
        val started = await { shadowOf(launcher).nextStartedActivity }

        val screen = Robolectric.buildActivity(BbRichPushActivity::class.java, started).setup().get()
        val deviceId = BbSettingsStore.getInstance().getSettings().userId
        assertEquals("http://localhost:8091/api/rich/104?uid=$deviceId",
            shadowOf(screen.findViewById<WebView>(R.id.wb_bb_rich_push)).lastLoadedUrl)
    }
}
