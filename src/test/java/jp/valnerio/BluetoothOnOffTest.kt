package jp.valnerio

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Looper
import beaconsdk.BeaconSdkServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BluetoothOnOffTest {
    private val server = BeaconSdkServer.start()

    @After
    fun stop() = server.close()

    @Test
    fun scanningStartsWhenBluetoothComesOnAndAgainAfterItWasOff() {
        val context = SdkRig.fresh()
        SdkRig.deviceAt(context, 35.6815, 139.7668)
        val adapter = BluetoothAdapter.getDefaultAdapter()
        SdkRig.started(context, HostRecorder())
        val scans = { shadowOf(adapter.bluetoothLeScanner).activeScans.size }
        // Bluetooth is off while the SDK starts: nothing scans.
        assertEquals(0, scans())

        fun switch(on: Boolean) {
            shadowOf(adapter).setEnabled(on)
            context.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, if (on) BluetoothAdapter.STATE_ON else BluetoothAdapter.STATE_OFF))
            shadowOf(Looper.getMainLooper()).idle()
            SdkRig.drive(context)
        }
        switch(true)
        assertEquals(1, scans())
        // Switching off leaves the scan to the platform; the next switch on starts the SDK's scan again.
        switch(false)
        assertEquals(1, scans())
        switch(true)
        assertEquals(2, scans())
    }
}
