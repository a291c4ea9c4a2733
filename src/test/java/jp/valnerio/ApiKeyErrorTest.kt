package jp.valnerio

import app.beacon.model.BbNotificationCode
import app.beacon.storage.UserStatusStore
import beaconsdk.BeaconSdkServer
import jp.valnerio.manager.BbManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ApiKeyErrorTest {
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
}
