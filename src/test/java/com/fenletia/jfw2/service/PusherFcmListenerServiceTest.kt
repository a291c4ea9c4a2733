package com.fenletia.jfw2.service

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.core.app.NotificationCompat
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.adjust.sdk.Adjust
import com.fenletia.jfw2.notification.AdjustActivity
import com.fenletia.jfw2.notification.Notifier
import com.fenletia.jw2.R
import com.google.firebase.messaging.FirebaseMessagingService
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import jp.valnerio.SdkRig
import jp.valnerio.manager.BbManager
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import pusher.PusherClient
import pusher.PusherUtils
import pushserver.PushServer
import testsupport.await

/** The application's part for the service: its injector fills the notifier the service declares. */
class PushServiceTestApp : Application(), HasAndroidInjector {
    override fun androidInjector() = AndroidInjector<Any> { target ->
        (target as PusherFcmListenerService).notifier =
            Notifier(this, getSystemService(NotificationManager::class.java))
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = PushServiceTestApp::class)
class PusherFcmListenerServiceTest {
    private val context: Context = SdkRig.fresh()
    private val server = PushServer.start(
        mapOf(context.getString(R.string.pt_service_name) to context.getString(R.string.pt_api_key)), port = 18082)
    private val client = PusherClient(context).apply {
        start(context.getString(R.string.pt_service_name), context.getString(R.string.pt_api_key))
        PusherUtils.pusherClient = this
    }
    private val notifications get() = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications

    @After
    fun stop() = server.close()

    private fun deliver(action: String, extras: Map<String, String>) {
        val intent = Intent(action).apply { extras.forEach { (k, v) -> putExtra(k, v) } }
        Robolectric.buildService(PusherFcmListenerService::class.java, intent).create().startCommand(0, 1)
    }

    @Test
    fun newTokenGoesToThePushServerTheBeaconSdkAndAdjust() {
        deliver(FirebaseMessagingService.ACTION_NEW_TOKEN, mapOf("token" to "token-7"))
        await("the stored token") { client.store.newContentValues().getAsString("device_token") == "token-7" }
        assertEquals("token-7", server.device(client.store.uuid)!!.token)
        val beaconWork = WorkManager.getInstance(context)
            .getWorkInfosForUniqueWork("jp.valnerio.worker.api.apikey.DeviceTokenWorker").get().single()
        assertEquals(WorkInfo.State.ENQUEUED, beaconWork.state)
        assertEquals("token-7", BbManager.getInstance(context).deviceToken)
        assertEquals("token-7", Adjust.getPushToken())
    }

    @Test
    fun tapOnAPushNotificationTracksItsOpen() {
        deliver(FirebaseMessagingService.ACTION_MESSAGING_EVENT, mapOf("title" to "News", "body" to "Read it", "push_id" to "1001"))
        val notification = notifications.single()
        assertEquals("News", notification.extras.getCharSequence(NotificationCompat.EXTRA_TITLE).toString())
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(AdjustActivity::class.java.name, tap.component!!.className)

        val opened = Robolectric.buildActivity(AdjustActivity::class.java, tap).create().get()
        assertTrue(opened.isFinishing)
        assertEquals("1001", client.store.newContentValues().getAsString("last_push_id"))
        val work = WorkManager.getInstance(context).getWorkInfosForUniqueWork("PusherTrackingNotificationOpeningTask").get()
        assertEquals(WorkInfo.State.ENQUEUED, work.single().state)
    }

    @Test
    fun beaconContentMessageIsPostedByTheBeaconSdk() {
        SdkRig.hostLauncher(context)
        val payload = JSONObject().put("notification_type", "content").put("usergroup_id", 0)
            .put("content", JSONObject().put("content_id", 5).put("content_title", "Spot sale").put("content_msg", "Today"))
        deliver(FirebaseMessagingService.ACTION_MESSAGING_EVENT, mapOf("valnerio" to payload.toString()))
        await("the beacon SDK's notification") { notifications.isNotEmpty() }
        assertEquals("Spot sale", notifications.single().extras.getCharSequence(NotificationCompat.EXTRA_TITLE).toString())
    }

    @Test
    fun beaconMessageOfAnotherTypeIsDropped() {
        SdkRig.hostLauncher(context)
        deliver(FirebaseMessagingService.ACTION_MESSAGING_EVENT,
            mapOf("valnerio" to JSONObject().put("notification_type", "survey").toString()))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, notifications.size)
    }
}
