package app.wifi.spot

import com.google.android.gms.maps.model.LatLng
import mb.b_2

/**
 * Map pin placed at the wrapped segment's position.
 */
class MapPinItem(val segment: Segment) : b_2 {
    override fun getPosition(): LatLng {
        return segment.position
    }

    override fun getTitle() {

    }

    override fun a() {

    }
}
