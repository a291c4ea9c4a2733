package app.geofence

import android.util.Log
import com.google.android.gms.tasks.OnSuccessListener

/** Success of the geofence registration started by GeofenceManager.startScan. */
internal class ScanCallback(private val manager: GeofenceManager) : OnSuccessListener<Void?> {
    override fun onSuccess(result: Void?) {
        Log.d("GeofenceManager", "geofences registered, scanning=${manager.scanning}")
    }
}
