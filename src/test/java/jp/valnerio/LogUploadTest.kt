package jp.valnerio

import android.content.Intent
import android.location.Location
import android.os.Looper
import app.beacon.storage.BbSettingsStore
import app.selvorio.BeaconDatabaseAccess
import beacon.WakeupController
import beaconsdk.BeaconSdkServer
import com.google.android.gms.location.LocationResult
import jp.valnerio.receiver.LocationUpdatesBroadcastReceiver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LogUploadTest {
    private val server = BeaconSdkServer.start()

    @After
    fun stop() = server.close()

    private fun rows(table: String) = BeaconDatabaseAccess.getInstance().execute { db ->
        db.rawQuery("SELECT COUNT(*) FROM $table", null).use { it.moveToFirst(); it.getInt(0) } }

    @Test
    fun wakeupPushUploadsTheLocationLogAndEmptiesTheLogTables() {
        val context = SdkRig.fresh()
        SdkRig.deviceAt(context, 34.0, 135.0)
        SdkRig.started(context, HostRecorder())

        // The fused location provider delivers a fix near the bookshop to the SDK's location receiver.
        val fix = Location("fused").apply { latitude = 35.6821; longitude = 139.7681; accuracy = 8f; time = System.currentTimeMillis() }
        context.sendBroadcast(Intent("jp.valnerio.receiver.LocationUpdatesBroadcastReceiver.action.PROCESS_UPDATES")
            .setClass(context, LocationUpdatesBroadcastReceiver::class.java)
            .putExtra("com.google.android.gms.location.EXTRA_LOCATION_RESULT", LocationResult.create(listOf(fix))))
        shadowOf(Looper.getMainLooper()).idle()
        SdkRig.drive(context)
        WakeupController.getInstance(context).wakeUp()
        SdkRig.drive(context)

        assertEquals(listOf(0, 0, 0), listOf("BeaconLog", "ContentsLog", "LocationLog").map(::rows))
        val uploaded = server.device(BbSettingsStore.getInstance().getSettings().userId)!!.logs["locationlog"]!!
        assertEquals(35.6821, uploaded.last()["latitude"] as Double, 1e-6)
    }
}
