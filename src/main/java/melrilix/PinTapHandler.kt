/*
 * Handles a tap on a map pin. It switches the screen to map mode, records a tracking event, marks
 * the item as selected, zooms in close on it, and opens a details sheet for its description.
 */
package melrilix

import app.wifi.spot.MapPinItem
import com.google.android.gms.maps.CameraUpdateFactory
import com.fenletia.jfw2.ui.top.melrilix.MelriLixFragment
import com.fenletia.jfw2.ui.top.melrilix.bottom.MapPinDetailsFragment
import logging.Logger

class PinTapHandler(
    private val fragment: MelriLixFragment
) : (Any) -> Unit {

    override fun invoke(item: Any) {
        // マップを表示対象にする
        fragment.showMapMode = true
        fragment.updateViewVisibility()

        fragment.context?.let {
            fragment.trackWifiSpotEvent(it, null)
        }

        fragment.hasSelectedMarker = true
        // The cast throws for anything that is not a MapPinItem. After it, item is smart-cast for
        // the lines that follow.
        fragment.selectedItem = item as MapPinItem
        fragment.googleMap?.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                item.segment.position,
                20f
            )
        )
        val pinDescryptionList = arrayListOf((item.segment).pinDescription)
        Logger.log("icon_tap:" + pinDescryptionList)
        // This local val shadows the fragment property, so the last line reaches the parent
        // fragment manager through this.fragment.
        val fragment = MapPinDetailsFragment.createInstance(
            pinDescryptionList,
            fragment,
            1195
        )
        fragment.show(this.fragment.parentFragmentManager)
    }

}
