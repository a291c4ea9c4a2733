package jp.valnerio

import android.bluetooth.BluetoothAdapter
import app.beacon.storage.SdkConfigStore
import app.beacon.storage.UserStatusStore
import beaconsdk.BeaconSdkServer
import beacon.WakeupController
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ConfigRefreshTest {
    private val server = BeaconSdkServer.start()

    @After
    fun stop() = server.close()

    @Test
    fun statusCheckAppliesTheChangedConfigToTheRunningScan() {
        val context = SdkRig.fresh()
        SdkRig.deviceAt(context, 35.6815, 139.7668)
        val adapter = BluetoothAdapter.getDefaultAdapter().apply { shadowOf(this).setEnabled(true) }
        val host = HostRecorder()
        SdkRig.started(context, host)
        val scans = { shadowOf(adapter.bluetoothLeScanner).activeScans.map { it.scanSettings()!!.scanMode } }
        assertEquals(listOf(2), scans())

        // The operator lowers the scan mode to low power and suspends the user.
        val key = context.getString(com.fenletia.jw2.R.string.bb_api_key)
        server.configure(key, "android_ble_scan_mode", 0)
        server.configure(key, "user_status", 1)
        // The backend's wakeup push runs the SDK's active-app tasks, the status check among them.
        WakeupController.getInstance(context).wakeUp()
        SdkRig.drive(context)

        assertEquals(0, SdkConfigStore.getInstance().loadConfig().bleScanMode)
        assertEquals(1, UserStatusStore.getInstance().getUserStatus().userStatus)
        assertEquals(listOf(0), scans())
        // A suspended user's new beacon entries are not acted on.
        val before = SdkRig.notificationTitles(context)
        SdkRig.scanBroadcast(context, 1, 1)
        SdkRig.drive(context)
        assertEquals(0 to before, host.entered.size to SdkRig.notificationTitles(context))
    }
}
