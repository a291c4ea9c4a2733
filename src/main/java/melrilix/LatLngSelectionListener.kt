/*
 * Callback contract for reporting a map coordinate the user picked.
 */
package melrilix

import com.google.android.gms.maps.model.LatLng

interface LatLngSelectionListener {
    fun onLocationSelected(latLng: LatLng)
}
