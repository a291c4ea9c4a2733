package jp.valnerio

import app.beacon.model.BbNotificationCode
import app.beacon.storage.BbSettingsStore
import app.beacon.storage.SdkConfigStore
import app.beacon.storage.UserStatusStore
import beaconsdk.BeaconSdkServer
import jp.valnerio.manager.BbManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ApiKeyAuthTest {
    private val server = BeaconSdkServer.start()

    @After
    fun stop() = server.close()

    @Test
    fun initializeAuthorizesTheKeyAndStoresTheDeviceIdAndConfig() {
        val context = SdkRig.fresh()
        val host = HostRecorder()
        BbManager.getInstance(context).apply { application = host }.initialize(context.getString(com.fenletia.jw2.R.string.bb_api_key))
        SdkRig.drive(context)

        val deviceId = BbSettingsStore.getInstance().getSettings().userId
        assertNotNull(server.device(deviceId))
        assertEquals(1, UserStatusStore.getInstance().getUserStatus().apikeyAuthorized)
        val config = SdkConfigStore.getInstance().loadConfig()
        assertEquals("600 2 60000", "${config.getStatusInterval} ${config.bleScanMode} ${config.locationIntervalMillis}")
        assertEquals(listOf(BbNotificationCode.BB_APIKEY_AUTHORIZED), host.codes.filter { it == BbNotificationCode.BB_APIKEY_AUTHORIZED })
    }
}
