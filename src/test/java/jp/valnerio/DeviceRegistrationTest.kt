package jp.valnerio

import app.beacon.storage.BbSettingsStore
import beaconsdk.BeaconSdkServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeviceRegistrationTest {
    private val server = BeaconSdkServer.start()

    @After
    fun stop() = server.close()

    @Test
    fun pushTokenAndExtraInfoReachTheBackend() {
        val context = SdkRig.fresh()
        SdkRig.deviceAt(context, 35.6815, 139.7668)
        val manager = SdkRig.started(context, HostRecorder())

        // The FCM service hands over a new token; sign-up hands over the member id and language tag.
        manager.registerDeviceToken("fcm-token-1")
        manager.updateExtraInfo("member-42", "ja-JP")
        SdkRig.drive(context)

        val device = server.device(BbSettingsStore.getInstance().getSettings().userId)!!
        assertEquals(listOf("fcm-token-1", "member-42", "ja-JP"), listOf(device.token, device.extra1, device.extra2))
        assertEquals("member-42", BbSettingsStore.getInstance().getSettings().extra1)
    }

    @Test
    fun aRefreshedPushTokenReplacesTheOneTheBackendHolds() {
        val context = SdkRig.fresh()
        SdkRig.deviceAt(context, 35.6815, 139.7668)
        val manager = SdkRig.started(context, HostRecorder())

        manager.registerDeviceToken("fcm-token-1")
        manager.registerDeviceToken("fcm-token-2")
        SdkRig.drive(context)

        assertEquals("fcm-token-2", server.device(BbSettingsStore.getInstance().getSettings().userId)!!.token)
    }
}
