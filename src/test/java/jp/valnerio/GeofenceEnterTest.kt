package jp.valnerio

import android.content.Intent
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import beaconsdk.BeaconSdkServer
import com.google.android.gms.location.Geofence
import jp.valnerio.receiver.GeofencingBroadcastReceiver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GeofenceEnterTest {
    private val server = BeaconSdkServer.start()

    @After
    fun stop() = server.close()

    @Test
    fun enteringARegisteredGeofenceNotifiesItsContent() {
        val context = SdkRig.fresh()
        SdkRig.deviceAt(context, 35.6815, 139.7668)
        SdkRig.started(context, HostRecorder())

        // Play services reports the ENTER transition of geofence 21 (its request id) to the SDK's receiver.
        val fence = Geofence.Builder().setRequestId("21").setCircularRegion(35.6809, 139.7665, 150f)
            .setExpirationDuration(Geofence.NEVER_EXPIRE).setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER).build()
        val parcel = Parcel.obtain()
        (fence as Parcelable).writeToParcel(parcel, 0)
        val bytes = parcel.marshall()
        parcel.recycle()
        context.sendBroadcast(Intent("jp.valnerio.receiver.GeofencingBroadcastReceiver.action.PROCESS_UPDATES")
            .setClass(context, GeofencingBroadcastReceiver::class.java)
            .putExtra("com.google.android.location.intent.extra.transition", Geofence.GEOFENCE_TRANSITION_ENTER)
            .putExtra("com.google.android.location.intent.extra.geofence_list", arrayListOf(bytes)))
        shadowOf(Looper.getMainLooper()).idle()
        // The receiver hands the transition to a background scope: drive the SDK's work until its notification is posted.
        val titles = SdkRig.await { SdkRig.drive(context, rounds = 1); SdkRig.notificationTitles(context).ifEmpty { null } }

        assertEquals(listOf("Square events"), titles)
    }
}
