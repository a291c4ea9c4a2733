package jp.valnerio

import app.beacon.storage.BeaconDataStore
import beaconsdk.BeaconSdkServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WildcardLookupTest {
    private val server = BeaconSdkServer.start()

    @After
    fun stop() = server.close()

    @Test
    fun unlistedBeaconOfAWildcardUuidIsLookedUpAndNotified() {
        val context = SdkRig.fresh()
        SdkRig.deviceAt(context, 35.6815, 139.7668)
        val host = HostRecorder()
        SdkRig.started(context, host)

        // A shared-fleet bike (the wildcard's UUID, major 3, minor 9) that the beacon list does not name.
        SdkRig.scanBroadcast(context, 3, 9, "74278BDA-B644-4520-8F0C-720EAF059935")
        SdkRig.drive(context)

        // The backend answers with the bike as beacon 500309 of the fleet's group.
        assertTrue(BeaconDataStore.getInstance().getBeacon(500309)!!.wildcardDetected)
        assertEquals(listOf(500309L to listOf(108L)), host.entered.toList())
        assertTrue("Shared bikes here" in SdkRig.notificationTitles(context))
    }
}
