package jp.valnerio

import app.beacon.model.BbNotificationCode
import app.beacon.storage.BbSettingsStore
import app.beacon.storage.UserStatusStore
import beaconsdk.BeaconSdkServer
import jp.valnerio.manager.BbManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ApiKeyRulesTest {
    private fun authorize(key: String): HostRecorder {
        val context = SdkRig.fresh()
        val host = HostRecorder()
        BbManager.getInstance(context).apply { application = host }.initialize(key)
        SdkRig.drive(context)
        assertEquals(0, UserStatusStore.getInstance().getUserStatus().apikeyAuthorized)
        return host
    }

    @Test
    fun aRefusedKeyAndAnUnreachableBackendReachTheHostAsDifferentErrors() {
        BeaconSdkServer.start().use {
            val host = authorize("no-such-key")
            assertEquals(listOf(BbNotificationCode.BB_ERROR_WORKER), host.codes.filter { it != BbNotificationCode.BB_ERROR_PERMISSION_DENIED })
            assertEquals("invalid api key", host.messages.last())
        }
        // No backend listens now.
        val host = authorize("app-beacon-key")
        assertEquals(listOf(BbNotificationCode.BB_ERROR_NETWORK), host.codes.filter { it != BbNotificationCode.BB_ERROR_PERMISSION_DENIED })
    }

    @Test
    fun aRestartKeepsTheAuthorizationOfTheSameKeyOnly() {
        BeaconSdkServer.start().use { server ->
            val context = SdkRig.fresh()
            val key = context.getString(com.fenletia.jw2.R.string.bb_api_key)
            BbManager.getInstance(context).initialize(key)
            SdkRig.drive(context)
            val deviceId = BbSettingsStore.getInstance().getSettings().userId

            // The process starts again (the SDK's stores stay on the device) with the same key: no new registration.
            SdkRig.fresh()
            BbManager.getInstance(context).initialize(key)
            SdkRig.drive(context)
            assertEquals(1, server.requests.count { it == "apikey" })
            assertEquals(1, UserStatusStore.getInstance().getUserStatus().apikeyAuthorized)

            // Another key is authorized anew, for the same device.
            SdkRig.fresh()
            BbManager.getInstance(context).initialize("no-such-key")
            SdkRig.drive(context)
            assertEquals(2, server.requests.count { it == "apikey" })
            assertEquals(0 to deviceId, UserStatusStore.getInstance().getUserStatus().apikeyAuthorized to
                BbSettingsStore.getInstance().getSettings().userId)
        }
    }
}
