package jp.valnerio

import android.content.Intent
import android.location.Location
import android.os.Looper
import app.beacon.storage.BeaconDataStore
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
class LocationMoveTest {
    private val server = BeaconSdkServer.start()

    @After
    fun stop() = server.close()

    @Test
    fun movingFarAwayRefreshesTheBeaconListAroundTheNewPlace() {
        val context = SdkRig.fresh()
        // The operator has the list follow the device by distance rather than by time.
        server.configure(context.getString(com.fenletia.jw2.R.string.bb_api_key), "update_beacons_interval", 0)
        SdkRig.deviceAt(context, 35.6815, 139.7668)
        SdkRig.started(context, HostRecorder())
        val store = BeaconDataStore.getInstance()
        assertEquals(null, store.getBeacon(3))

        // The fused location provider reports the device at the harbour, some 400 km on.
        val fix = Location("fused").apply { latitude = 34.6935; longitude = 135.5020; accuracy = 8f; time = System.currentTimeMillis() }
        context.sendBroadcast(Intent("jp.valnerio.receiver.LocationUpdatesBroadcastReceiver.action.PROCESS_UPDATES")
            .setClass(context, LocationUpdatesBroadcastReceiver::class.java)
            .putExtra("com.google.android.gms.location.EXTRA_LOCATION_RESULT", LocationResult.create(listOf(fix))))
        shadowOf(Looper.getMainLooper()).idle()
        SdkRig.drive(context)

        assertEquals("Harbour", store.getBeacon(3)?.name)
        // The bay park's geofence near the harbour replaces the station square's.
        assertEquals(listOf(22L), store.getAllGeofences().map { it.localId })
    }
}
