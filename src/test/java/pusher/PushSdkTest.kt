package pusher

import android.content.ContentValues
import android.content.Context
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.fenletia.jw2.R
import com.google.firebase.messaging.FirebaseMessaging
import com.solvania.pusher.PusherException
import com.solvania.pusher.PusherTrackingBeaconTask
import com.sun.net.httpserver.HttpServer
import com.solvania.pusher.data.PusherProvider
import network.GetRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import pusher.store.Table2
import pushserver.PushServer
import java.net.InetSocketAddress
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesInstalled::class])
class PushSdkTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val server = PushServer.start(
        mapOf(context.getString(R.string.pt_service_name) to context.getString(R.string.pt_api_key)), port = 18082)
    private val workManager: WorkManager

    init {
        WorkManagerTestInitHelper.initializeTestWorkManager(context,
            Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build(),
            WorkManagerTestInitHelper.ExecutorsMode.PRESERVE_EXECUTORS)
        workManager = WorkManager.getInstance(context)
        FirebaseMessaging.getInstance().assignToken("token-1")
        testsupport.startPushSdk(context)
    }

    @After
    fun stop() = server.close()

    private val client get() = PusherUtils.getClient()

    /** Meets the constraints of the pending work tagged [tag] and waits until it has run (or is set to retry). */
    private fun run(tag: String): WorkInfo.State {
        val driver = WorkManagerTestInitHelper.getTestDriver(context)!!
        val deadline = System.currentTimeMillis() + 10_000
        var id: java.util.UUID? = null
        while (System.currentTimeMillis() < deadline) {
            id = id ?: workManager.getWorkInfosByTag(tag).get().singleOrNull { !it.state.isFinished }?.id
            val info = id?.let { workManager.getWorkInfoById(it).get() }
            if (info != null && info.state.isFinished) return info.state
            if (info != null && info.state == WorkInfo.State.ENQUEUED) {
                if (info.runAttemptCount > 0) return info.state
                driver.setAllConstraintsMet(info.id)
            }
            shadowOf(android.os.Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        throw AssertionError("work $tag did not run")
    }

    private fun registerDevice(): PushServer.Device {
        assertEquals(WorkInfo.State.SUCCEEDED, run("FetchTokenService"))
        assertEquals(WorkInfo.State.SUCCEEDED, run("RegisterTokenService"))
        return server.device(client.store.uuid)!!
    }

    @Test
    fun startRegistersTheDeviceTokenWithTheServer() {
        val device = registerDevice()
        assertEquals(listOf("token-1"), device.tokens)
        assertEquals("token-1", client.store.newContentValues().getAsString("device_token"))
    }

    @Test
    fun openedNotificationIsTracked() {
        val pushId = server.sendPush(registerDevice().uuid)
        PusherUtils.scheduleOpenTracking(Bundle().apply { putString("push_id", pushId.toString()) })
        assertEquals(WorkInfo.State.SUCCEEDED, run("PusherTrackingNotificationOpeningTask"))
        val opens = server.device(client.store.uuid)!!.opens
        assertEquals(listOf(pushId), opens.map { it.first })
        assertEquals(pushId.toString(), client.store.newContentValues().getAsString("last_push_id"))
    }

    @Test
    fun queuedBeaconsAreUploadedAndRemoved() {
        registerDevice()
        val uri = Table2.BEACON_QUEUES.buildUri(PusherProvider.getAuthority(context))
        context.contentResolver.insert(uri, ContentValues().apply {
            put("content", """{"uuid":"b9407f30","major":1,"minor":2}""")
            put("created_at", 1L)
        })
        workManager.enqueue(OneTimeWorkRequest.Builder(PusherTrackingBeaconTask::class.java).addTag("beacons").build())
        assertEquals(WorkInfo.State.SUCCEEDED, run("beacons"))
        assertEquals(listOf(2), server.device(client.store.uuid)!!.beacons.map { it["minor"] })
        assertEquals(0, context.contentResolver.query(uri, null, null, null, null)!!.use { it.count })
    }

    @Test
    fun openOfAPushTheServerNeverSentIsDroppedNotRetried() {
        registerDevice()
        PusherUtils.scheduleOpenTracking(Bundle().apply { putString("push_id", "7") })
        assertEquals(WorkInfo.State.SUCCEEDED, run("PusherTrackingNotificationOpeningTask"))
        assertEquals(emptyList<Pair<Int, String>>(), server.device(client.store.uuid)!!.opens)
    }

    @Test
    fun beaconsStayQueuedWhileTheServerIsUnreachable() {
        registerDevice()
        server.close()
        val uri = Table2.BEACON_QUEUES.buildUri(PusherProvider.getAuthority(context))
        context.contentResolver.insert(uri, ContentValues().apply { put("content", "{}"); put("created_at", 1L) })
        workManager.enqueue(OneTimeWorkRequest.Builder(PusherTrackingBeaconTask::class.java).addTag("beacons").build())
        assertEquals(WorkInfo.State.ENQUEUED, run("beacons"))
        assertEquals(1, context.contentResolver.query(uri, null, null, null, null)!!.use { it.count })
    }

    @Test
    fun aRestartKeepsTheDeviceSoTheServerSeesOneDevice() {
        val uuid = registerDevice().uuid
        PusherClient(context).start(context.getString(R.string.pt_service_name), context.getString(R.string.pt_api_key))
        assertEquals(uuid, client.store.uuid)
        assertEquals(WorkInfo.State.SUCCEEDED, run("FetchTokenService"))
        assertEquals(WorkInfo.State.SUCCEEDED, run("RegisterTokenService"))
        assertEquals(listOf("token-1"), server.device(uuid)!!.tokens)
    }

    @Test
    fun aRefusedKeyFailsTheRegistrationWithoutRetryAndKeepsNoToken() {
        server.close()
        PushServer.start(mapOf(context.getString(R.string.pt_service_name) to "another-key-0000"), port = 18082).use {
            assertEquals(WorkInfo.State.SUCCEEDED, run("FetchTokenService"))
            assertEquals(WorkInfo.State.FAILED, run("RegisterTokenService"))
            assertNull(client.store.newContentValues().getAsString("device_token"))
        }
    }

    @Test
    fun withoutATokenNothingIsRegistered() {
        FirebaseMessaging.getInstance().assignToken(null)
        assertEquals(WorkInfo.State.FAILED, run("FetchTokenService"))
        assertNull(server.device(client.store.uuid))
    }

    @Test(expected = PusherException::class)
    fun aNotFoundReplyWithoutABodyIsAPusherException() {
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        http.createContext("/") { exchange -> exchange.sendResponseHeaders(404, -1); exchange.close() }
        http.start()
        try {
            GetRequest("http://127.0.0.1:${http.address.port}/api/v2/customers/attributes").execute()
        } finally {
            http.stop(0)
        }
    }
}
