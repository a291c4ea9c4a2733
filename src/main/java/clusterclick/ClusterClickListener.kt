package clusterclick

import app.wifi.spot.MapPinItem
import com.fenletia.jfw2.ui.top.melrilix.MelriLixFragment
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager

/**
 * A tap on a cluster of spot pins zooms the map one step in on the cluster, so its pins part.
 */
class ClusterClickListener(private val fragment: MelriLixFragment) : ClusterManager.OnClusterClickListener<MapPinItem> {

    override fun onClusterClick(cluster: Cluster<MapPinItem>): Boolean {
        val map = fragment.googleMap ?: return false
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(cluster.position, map.cameraPosition.zoom + 1f))
        return true
    }
}
