/*
 * Feeds a RecyclerView with a mixed list of Wi-Fi spot cells, an empty-state cell and two kinds of
 * ad cell. Each ListItem carries its own view type id, which getItemViewType returns and
 * onCreateViewHolder turns back into a holder through SSIDListViewType.of. Binding then pairs each
 * holder class with the matching item subtype, and spot cells also receive the shared click
 * dispatcher.
 */
package com.fenletia.jfw2.ui.top.melrilix

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.top.wifi.TopPageViewModel
import app.wifi.spot.MapPinItem
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.maps.model.LatLng
import com.fenletia.jfw2.ui.top.SSIDListViewHolder
import com.fenletia.jfw2.ui.top.SSIDListViewType
import wifi.SsidServiceDescription

class NearbyAccessPointListAdapter(context: Context, listener: TopPageViewModel) :
    RecyclerView.Adapter<SSIDListViewHolder<*>>() {

    /**
     * The view model argument is kept as this interface, so it has to implement MapActionListener.
     */
    val listener: MapActionListener = listener
    /**
     * Assigning a new list does not redraw anything until the caller notifies the adapter.
     */
    var items: List<ListItem> = emptyList()
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * One dispatcher, built with this adapter, is shared by every spot cell.
     */
    private val dispatcher: NearbyAccessPointClickListener = NearbyAccessPointClickListener(this)

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].viewType

    override fun onBindViewHolder(holder: SSIDListViewHolder<*>, position: Int) {
        // Empty and rectangle ad cells get no binding here, and the safe casts also leave a holder
        // unbound if its item is of another subtype.
        if (holder is SSIDListViewHolder.MapSSIDCellViewHolder) {
            (items[position] as? ListItem.SsidItem)?.let {
                holder.bind(position, it.item, dispatcher)
            }
        } else if (holder is SSIDListViewHolder.NativeAdCellViewHolder) {
            (items[position] as? ListItem.NativeAdItem)?.let {
                holder.bind(it.nativeAd)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        SSIDListViewType.of(viewType).createViewHolder(inflater, parent, false)

    interface MapActionListener {
        fun onMapClicked(latLng: LatLng)
        fun onSsidClicked(item: MapPinItem)
        fun onNearbyItemSelected(service: SsidServiceDescription)
        fun onNearbyFilter(service: SsidServiceDescription)
    }

    sealed interface ListItem {
        val viewType: Int

        /** 空データ用 **/
        object EmptyItem : ListItem {
            override val viewType: Int = SSIDListViewType.MapSSIDEmptyCell.viewTypeId
        }

        /** WiFi Spot **/
        class SsidItem(
            val item: MapPinItem,
        ) : ListItem {
            override val viewType: Int = SSIDListViewType.MapSSIDListCell.viewTypeId
        }

        /** 広告 レクタングルサイズ **/
        object RectangleAdItem : ListItem {
            override val viewType: Int = SSIDListViewType.RectangleAdCell.viewTypeId
        }

        /** 広告 ネイティブサイズ **/
        class NativeAdItem(
            val nativeAd: NativeAd? = null,
        ) : ListItem {
            override val viewType: Int = SSIDListViewType.NativeAdCell.viewTypeId
        }
    }

    companion object

}
