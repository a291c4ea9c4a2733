/*
 * When the map camera stops moving, reports the visible region's north-east and south-west corners
 * to the view model's map action creator, then passes the same idle event on to the fragment's
 * marker cluster.
 */
package melrilix

import com.google.android.gms.maps.GoogleMap
import com.fenletia.jfw2.ui.top.melrilix.MelriLixFragment

class MapCameraIdleListener(
    private val map: GoogleMap,
    private val fragment: MelriLixFragment
) : GoogleMap.OnCameraIdleListener {

    override fun onCameraIdle() {
        val vr = map.projection.visibleRegion
        val latLngBounds = vr.latLngBounds
        val northeast = latLngBounds.northeast
        val southwest = latLngBounds.southwest
        fragment.viewModel.mapActionCreator.moveCameraTo(
            northeast.latitude,
            northeast.longitude,
            southwest.latitude,
            southwest.longitude
        )
        fragment.mapCluster.onCameraIdle()
    }

}
