/*
 * Receives results from the Places autocomplete widget. A chosen place gets a map marker, its name
 * goes into the search field and the camera jumps there; errors are only logged.
 */
package melrilix

import android.widget.EditText
import com.google.android.gms.common.api.Status
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener
import com.fenletia.jfw2.ui.top.melrilix.MelriLixFragment
import logging.Logger

class PlaceSearchListener(
    private val fragment: MelriLixFragment,
    private val searchText: EditText?
) : PlaceSelectionListener {

    override fun onPlaceSelected(place: Place) {

        // A place without coordinates is ignored entirely, leaving the old marker and text
        // unchanged.
        val location = place.latLng ?: return

        // Only one search marker exists at a time, so the previous one is removed before the new
        // one is added.
        fragment.nearbyMarker?.remove()
        fragment.nearbyMarker = fragment.googleMap?.addMarker(
            MarkerOptions().position(location)
        )

        searchText?.setText(place.name)

        fragment.googleMap?.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                location,
                15f
            )
        )
    }

    override fun onError(status: Status) {
        Logger.error("An error occurred: $status")
    }
}
