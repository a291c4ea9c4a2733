/*
 * Exposes a Segment to the map clusterer as a ClusterItem. Position, title and snippet are read
 * from the segment, and no z-index is given.
 */
package app.wifi.spot

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem

class MapPinItem(val segment: Segment) : ClusterItem {
    override fun getPosition(): LatLng {
        return segment.position
    }

    override fun getTitle(): String? = segment.title

    override fun getSnippet(): String? = segment.snippet

    override fun getZIndex(): Float? = null
}
