package jp.valnerio

import app.beacon.storage.BeaconDatabase
import app.local.content.ContentsLog
import beaconsdk.BeaconSdkServer
import enums.LogCategory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BeaconEnterTest {
    private val server = BeaconSdkServer.start()

    @After
    fun stop() = server.close()

    @Test
    fun enteringABeaconNotifiesItsContentsWithinTheirSendLimit() {
        val context = SdkRig.fresh()
        SdkRig.deviceAt(context, 35.6815, 139.7668)
        val host = HostRecorder()
        val manager = SdkRig.started(context, host)
        // The coupon (content 102, limit one) was pushed to this device once before; its log goes up with the others.
        BeaconDatabase.getInstance().saveContentsLog(ContentsLog(logCategory = LogCategory.PUSH.code, contentsId = 102,
            beaconId = 1, groupId = 10, detectedTime = System.currentTimeMillis() / 1000))
        manager.enqueueSendLog()
        SdkRig.drive(context)

        SdkRig.scanBroadcast(context, 1, 1)
        SdkRig.drive(context)

        val titles = SdkRig.notificationTitles(context)
        assertTrue("Welcome to the station" in titles)
        assertFalse("One-time coupon" in titles)
        assertEquals(listOf(1L to listOf(101L)), host.entered.toList())
    }
}
