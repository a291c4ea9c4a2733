/*
 * Applies a fetched pair to the activity. The SSID cells become activity.listItems and the
 * adapter's items, and the access points become the adapter's networks. The total-count text shows
 * the number of cells.
 */
package veldano

import com.fenletia.jfw2.ui.menu.veldano.VeldaNoActivity
import app.wifi.AccessPointInfo
import wifi.SsidListCellItem

class VeldaNoListUpdater(val activity: VeldaNoActivity) : (Pair<List<AccessPointInfo>, List<SsidListCellItem>>) -> Unit {
    override fun invoke(pair: Pair<List<AccessPointInfo>, List<SsidListCellItem>>) {
        val listItems = pair.second
        val networkInfos = pair.first
        activity.listItems = listItems
        activity.recyclerViewAdapter.networks = networkInfos
        with(activity.recyclerViewAdapter) {
            updateItems(activity.listItems)
            notifyDataSetChanged()
        }
        activity.binding.filterCondition.setPostalCode(listItems.size.toString())
    }
}
