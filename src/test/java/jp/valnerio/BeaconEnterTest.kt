package jp.valnerio

import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.content.Context
import android.content.Intent
import android.os.Looper
import app.beacon.storage.BeaconDatabase
import app.local.content.ContentsLog
import beaconsdk.BeaconSdkServer
import enums.LogCategory
import jp.valnerio.receiver.BleScanBroadcastReceiver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BeaconEnterTest {
    private val server = BeaconSdkServer.start()

    @After
    fun stop() = server.close()

    /** An iBeacon advertisement: flags, then Apple's manufacturer data with UUID, major, minor and power. */
    private fun advertisement(uuid: String, major: Int, minor: Int): ByteArray {
        val id = uuid.replace("-", "").chunked(2).map { it.toInt(16).toByte() }
        val body = listOf<Byte>(0x4C, 0x00, 0x02, 0x15) + id +
            listOf(major shr 8, major and 0xFF, minor shr 8, minor and 0xFF, 0xC5).map { it.toByte() }
        return (listOf<Byte>(0x02, 0x01, 0x06, (body.size + 1).toByte(), 0xFF.toByte()) + body).toByteArray()
    }

    private fun scanBroadcast(context: Context, major: Int, minor: Int) {
        val record = ScanRecord::class.java.getMethod("parseFromBytes", ByteArray::class.java)
            .invoke(null, advertisement("E2C56DB5-DFFB-48D2-B060-D0F5A71096E0", major, minor)) as ScanRecord
        val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:EE:01")
        val intent = Intent("jp.valnerio.receiver.BleScanBroadcastReceiver.action.PROCESS_UPDATES")
            .setClass(context, BleScanBroadcastReceiver::class.java)
            .putParcelableArrayListExtra(BluetoothLeScanner.EXTRA_LIST_SCAN_RESULT,
                arrayListOf(ScanResult(device, record, -60, System.nanoTime())))
        context.sendBroadcast(intent)
        shadowOf(Looper.getMainLooper()).idle()
    }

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

        scanBroadcast(context, 1, 1)
        SdkRig.drive(context)

        assertEquals(listOf("Welcome to the station"), SdkRig.notificationTitles(context))
        assertEquals(listOf(1L to listOf(101L)), host.entered.toList())
    }
}
