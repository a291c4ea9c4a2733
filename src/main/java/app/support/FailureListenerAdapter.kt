package app.support

import android.util.Log
import app.geofence.GeofenceManager
import com.google.android.gms.tasks.OnFailureListener

/** Failure of a GeofenceManager task; kind says which task it was. */
internal class FailureListenerAdapter(private val manager: GeofenceManager, private val kind: Int) : OnFailureListener {
    override fun onFailure(e: Exception) {
        Log.e("GeofenceManager", "geofence task $kind failed (scanning=${manager.scanning}): $e")
    }
}
