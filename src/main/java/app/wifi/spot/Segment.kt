package app.wifi.spot

import com.google.android.gms.maps.model.LatLng
import com.fenletia.jfw2.model.map.MapPinDescription

/**
 * Map segment. Title and snippet may be null, while position and pinDescription are required.
 */
data class Segment(
        val position: LatLng,
        val title: String?,
        val snippet: String?,
        val pinDescription: MapPinDescription
) {
    // title and snippet are always left empty
    constructor(position: LatLng, pinDescription: MapPinDescription) : this(position, null, null, pinDescription)

    /** The map SSID cell's name for pinDescription. */
    val description: MapPinDescription
        get() = pinDescription
}
