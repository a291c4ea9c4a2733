package jp.valnerio

import app.beacon.storage.BeaconDataStore
import app.beacon.storage.UserStatusStore
import beaconsdk.BeaconSdkServer
import jp.valnerio.worker.api.downloadgroups.DownloadGroupsWorker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DownloadGroupsTest {
    private val server = BeaconSdkServer.start()

    @After
    fun stop() = server.close()

    @Test
    fun downloadGroupBringsItsBeaconsWhereverTheDeviceIs() {
        val context = SdkRig.fresh()
        SdkRig.deviceAt(context, 35.6815, 139.7668)
        SdkRig.started(context, HostRecorder())
        val store = BeaconDataStore.getInstance()
        assertEquals(null, store.getBeacon(4))

        SdkRig.runPeriodic(context, DownloadGroupsWorker::class.java)

        // The museum beacon lies outside the list's range but belongs to a download group.
        assertEquals("Museum guide", store.getContentById(105)?.contentTitle)
        assertTrue(store.getBeacon(4)!!.downloadGroupBeacon)
        assertTrue(UserStatusStore.getInstance().getUserStatus().downloadgroupsExpires > System.currentTimeMillis() / 1000)
    }
}
