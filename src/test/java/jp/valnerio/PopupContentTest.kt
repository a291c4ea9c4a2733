package jp.valnerio

import android.app.Activity
import android.app.AlertDialog
import android.app.NotificationManager
import android.os.Looper
import android.widget.TextView
import beaconsdk.BeaconSdkServer
import jp.valnerio.activity.BbPopupActivity
import jp.valnerio.manager.notification.BbNotificationManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PopupContentTest {
    private val server = BeaconSdkServer.start()

    @After
    fun stop() = server.close()

    @Test
    fun contentWithoutPagesOpensOnceAsAPopupThatClosesWithItsScreen() {
        val context = SdkRig.fresh()
        SdkRig.deviceAt(context, 35.6815, 139.7668)
        SdkRig.started(context, HostRecorder())
        val notifications = BbNotificationManager.getInstance(context)

        // Content 109 has neither a page nor a rich page.
        notifications.registerRemotePushContentNotification(server.contentPush(109))
        val posted = SdkRig.await { shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.firstOrNull() }
        val extras = shadowOf(posted.contentIntent).savedIntent.extras!!
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        notifications.showLocalContent(launcher, extras)
        val started = SdkRig.await { shadowOf(launcher).nextStartedActivity }

        val popup = Robolectric.buildActivity(BbPopupActivity::class.java, started).setup().get()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Today's rapid leaves from track 4.", dialog.findViewById<TextView>(android.R.id.message).text.toString())
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(popup.isFinishing)

        // Opening the same notification again (e.g. the launcher recreated with its intent), once its view is
        // logged, shows nothing.
        val log = context.getSharedPreferences(androidx.activity.z_2.T, android.content.Context.MODE_PRIVATE)
        SdkRig.await { log.getLong(androidx.activity.z_2.Z, 0L).takeIf { it != 0L } }
        notifications.showLocalContent(launcher, extras)
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(launcher).nextStartedActivity)
    }
}
