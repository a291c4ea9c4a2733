/*
 * Callback that treats an untyped value as a map coordinate and jumps the fragment's map camera
 * there without animation.
 */
package melrilix

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.fenletia.jfw2.ui.top.melrilix.MelriLixFragment

class CameraMoveAction(
    private val fragment: MelriLixFragment
) : (Any?) -> Unit {

    override fun invoke(it: Any?) {
        // The cast throws ClassCastException for anything but a LatLng. Zoom 15 is fixed, and
        // nothing moves while googleMap is null.
        val newLatLng = it as LatLng
        fragment.googleMap?.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                newLatLng,
                15f
            )
        )
    }
}
