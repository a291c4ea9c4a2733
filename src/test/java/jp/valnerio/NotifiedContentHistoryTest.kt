package jp.valnerio

import androidx.activity.z_2
import androidx.preference.PreferenceManager
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import beaconsdk.BeaconSdkServer
import jp.valnerio.worker.api.content.NotifiedContentInputKeys
import jp.valnerio.worker.api.content.NotifiedContentWorker
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NotifiedContentHistoryTest {
    private val server = BeaconSdkServer.start()

    @After
    fun stop() = server.close()

    @Test
    fun historyOfTheContentsPushedToThisDeviceIsKeptForTheApp() {
        val context = SdkRig.fresh()
        SdkRig.deviceAt(context, 35.6815, 139.7668)
        // The station's three contents (its welcome, the coupon and the lunch offer met there) are pushed at its
        // gate; their logs go up with the next upload.
        val manager = SdkRig.started(context, HostRecorder())
        SdkRig.scanBroadcast(context, 1, 1)
        SdkRig.drive(context)
        SdkRig.await { SdkRig.notificationTitles(context).takeIf { it.size == 3 } }
        manager.enqueueSendLog()
        SdkRig.drive(context)

        WorkManager.getInstance(context).enqueue(OneTimeWorkRequestBuilder<NotifiedContentWorker>().addTag(z_2.d0)
            .setInputData(workDataOf(NotifiedContentInputKeys.SEND_CATEGORY.key to 1, NotifiedContentInputKeys.PAGE_SIZE.key to 10))
            .build())
        SdkRig.drive(context)

        val reply = JSONObject(PreferenceManager.getDefaultSharedPreferences(context).getString(z_2.responseKey, "")!!)
        val contents = reply.getJSONObject("data").getJSONArray("contents")
        assertEquals(SdkRig.notificationTitles(context).sortedBy { it },
            (0 until contents.length()).map { contents.getJSONObject(it).getString("content_title") }.sortedBy { it })
    }
}
