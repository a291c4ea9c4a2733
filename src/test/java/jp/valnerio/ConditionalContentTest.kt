package jp.valnerio

import beaconsdk.BeaconSdkServer
import jp.valnerio.worker.api.conditionalcontent.ConditionalContentWorker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConditionalContentTest {
    private val server = BeaconSdkServer.start()

    @After
    fun stop() = server.close()

    @Test
    fun conditionMetAtTheEnteredBeaconFiresItsContent() {
        val context = SdkRig.fresh()
        // The device stands inside content 103's condition circle around the station.
        SdkRig.deviceAt(context, 35.6815, 139.7668)
        val host = HostRecorder()
        SdkRig.started(context, host)

        SdkRig.scanBroadcast(context, 1, 1)
        SdkRig.drive(context)

        assertEquals(listOf(103L), host.further.toList())
        assertTrue("Lunch nearby" in SdkRig.notificationTitles(context))
    }

    @Test
    fun askedAgainWhileItsWorkWaitsNoSecondConditionalContentWorkIsQueued() {
        val context = SdkRig.fresh()
        SdkRig.started(context, HostRecorder())
        val manager = app.beacon.manager.BeaconManager.getInstance(context)
        // The first request waits for its network constraint; KEEP drops the second.
        manager.enqueueConditionalContent()
        manager.enqueueConditionalContent()
        val waiting = androidx.work.WorkManager.getInstance(context).getWorkInfosByTag(ConditionalContentWorker::class.java.name)
            .get().count { it.state == androidx.work.WorkInfo.State.ENQUEUED }
        assertEquals(1, waiting)
    }
}
