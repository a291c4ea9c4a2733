package clusterrender

import android.content.Context
import app.wifi.spot.MapPinItem
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer

/**
 * Draws the spot pins of the map tab: one marker colour per area category (station, sightseeing, store, other),
 * the same categories whose selected pins have their own icons.
 */
class ClusterRenderer(context: Context, map: GoogleMap?, clusterManager: ClusterManager<MapPinItem>) :
    DefaultClusterRenderer<MapPinItem>(context, map, clusterManager) {

    override fun onBeforeClusterItemRendered(item: MapPinItem, markerOptions: MarkerOptions) {
        val hue = when (item.segment.pinDescription.areaCategory) {
            2 -> BitmapDescriptorFactory.HUE_CYAN
            3 -> BitmapDescriptorFactory.HUE_GREEN
            4 -> BitmapDescriptorFactory.HUE_ORANGE
            else -> BitmapDescriptorFactory.HUE_RED
        }
        markerOptions.icon(BitmapDescriptorFactory.defaultMarker(hue))
    }
}
