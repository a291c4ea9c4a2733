/*
 * Rebuilds the fragment's clustered map pins from a new list while keeping the selected pin
 * highlighted. The incoming list is cast to MapPinItem, and any entry at the selected pin's
 * position is dropped. The rest replace the cluster contents, and the previously selected item is
 * added back. A separate marker with a category-specific selected icon is then drawn at that
 * position, replacing the earlier one.
 */
package melrilix

import androidx.core.content.ContextCompat
import drawables.toBitmap
import app.wifi.spot.MapPinItem
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions
import com.fenletia.jfw2.ui.top.melrilix.MelriLixFragment
import com.fenletia.jw2.R

class MarkerRefreshAction(
    private val fragment: MelriLixFragment
) : (Any?) -> Unit {

    override fun invoke(it: Any?) {
        val oldSelectedItem = fragment.selectedItem
        val oldSelectedSegment = oldSelectedItem?.segment

        // Items at the old selection's position are left out so the selected pin is not added
        // twice. With no selection the compared position is null, so every item is kept.
        val list = ArrayList<MapPinItem>()
        (it as List<MapPinItem>).forEach loop@{ newItem ->
            if (newItem.segment.position != oldSelectedSegment?.position) {
                list.add(newItem)
            }
        }

        fragment.mapCluster.clearItems()
        fragment.mapCluster.addItems(list)
        fragment.mapCluster.cluster()
        // selectedの再設定
        if (oldSelectedItem != null) {
            // The old item object itself is re-added, not the matching entry from the new list, so
            // its data stays as it was before the refresh.
            fragment.mapCluster.addItem(oldSelectedItem)
            fragment.mapCluster.cluster()

            val c = fragment.context
            // Without a context no icon can be loaded. The cluster is already updated, but the old
            // highlight marker stays as it was.
            if (c == null) {
                return
            }
            val segment = oldSelectedItem.segment
            // Categories 2, 3 and 4 get their own selected icon, and any other value uses the
            // default one.
            val markerIcon = when (segment.pinDescription.areaCategory) {
                2 -> R.drawable.img_map_pin_train_selected
                3 -> R.drawable.img_map_pin_sightseeing_selected
                4 -> R.drawable.img_map_pin_store_selected
                else -> R.drawable.img_map_pin_default_selected
            }
            val markerIconDrawable = ContextCompat.getDrawable(c, markerIcon)
            val markerIconBitmap = markerIconDrawable?.let {
                it.toBitmap()
            }
            // The previous highlight marker is removed only when a new bitmap exists, so a failed
            // icon load leaves the old one in place.
            if (markerIconBitmap != null) {
                fragment.selectedMarker?.remove()
                // zIndex 50 draws this marker above regular pins. It is stored so that the next
                // refresh can remove it.
                fragment.selectedMarker = fragment.googleMap?.addMarker(
                    MarkerOptions()
                        .position(segment.position)
                        .icon(BitmapDescriptorFactory.fromBitmap(markerIconBitmap))
                        .zIndex(50f)
                )
            }
        }
    }

}
