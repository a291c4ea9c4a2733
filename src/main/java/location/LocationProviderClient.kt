package location

import android.content.Context
import android.location.Location
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import io.reactivex.Single
import option.Option

/**
 * The fused location provider of the application context.
 */
class LocationProviderClient(context: Context) {
    val client: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)
}

/**
 * The last known location, or None when there is none or the lookup fails (the failure is logged).
 */
fun LocationProviderClient.lastLocationSingle(): Single<Option<Location>> =
    Single.create<Option<Location>> { emitter ->
        client.lastLocation
            .addOnSuccessListener { emitter.onSuccess(LocationMapper(it)) }
            .addOnFailureListener { emitter.tryOnError(it) }
    }.onErrorReturn(LastLocationErrorLogger)
