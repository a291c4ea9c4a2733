/*
 * Builds the flat row list for the SSID screen and binds each row to its view holder. updateItems
 * turns the cell items into a refine row followed by letter sections. Each row's view type picks
 * its holder through VeldaNoListViewType. Events from bound rows go to one shared
 * VeldaNoCellCallback, which reads displayItems and networks and forwards to the Listener.
 */
package com.fenletia.jfw2.ui.menu.veldano

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.wifi.AccessPointInfo
import wifi.SsidListCellItem
import wifi.SsidServiceDescription

import java.util.regex.Pattern

class VeldaNoListAdapter(
    val context: Context,
    val listener: Listener
) : RecyclerView.Adapter<VeldaNoListViewHolder<*>>() {

    /**
     * Implemented by VeldaNoViewModel and called from VeldaNoCellCallback.
     */
    interface Listener {
        fun onConnectRequested(ssid: String, item: VeldaNoCellCallback.SwitchNetworkInfo)
        fun onSwitchRequested(item: VeldaNoCellCallback.SwitchNetworkInfo)
        fun onDialogRequested(item: SsidServiceDescription)
    }

    private var items: List<SsidListCellItem>? = null
    var displayItems: List<VeldaNoListItem> = emptyList()
    private val inflater = LayoutInflater.from(context)
    var searchQuery = ""
    /**
     * Empty until the owner assigns it; while it is empty, a dialog request ends without effect
     * because no SSID can match.
     */
    var networks: List<AccessPointInfo> = emptyList()

    fun updateItems(itemList: List<SsidListCellItem>) {
        this.items = itemList
        val list = mutableListOf<VeldaNoListItem>()
        list.add(VeldaNoListItem.RefineConditionsItem)
        // distinct relies on data-class equality, so two equal SsidListCellItem values give a
        // single row.
        val switchCellItems = itemList.map { VeldaNoListItem.SwitchCellItem(it) }.distinct()
        // SSIDs not starting with a letter come first, then one section per letter A-Z
        val regex = Pattern.compile("[^a-zA-Z]")
        // Only the first character is tested, so a digit, a symbol or a non-ASCII letter puts the
        // SSID in the leading group.
        val other = switchCellItems.filter { regex.matcher(it.cellItem.ssid[0].toString()).matches() }
        list.addAll(other)
        // Example: SSIDs 7net, apex, Cafe and Alpha give the rows refine, 7net, A, apex, Alpha, C,
        // Cafe. Order inside a group follows the input, and letters with no SSID get no header.
        val indexItems = switchCellItems.map { it.cellItem.ssid[0].uppercaseChar() }.distinct()
        for (c in 'A'..'Z') {
            if (!indexItems.contains(c)) continue
            list.add(VeldaNoListItem.IndexHeaderItem(c.toString()))
            list.addAll(switchCellItems.filter { it.cellItem.ssid[0].equals(c, ignoreCase = true) })
        }
        this.displayItems = list
    }

    override fun getItemCount(): Int = displayItems.size

    /**
     * The value is a resource id, which onCreateViewHolder maps back to a view type through
     * VeldaNoListViewType.of.
     */
    override fun getItemViewType(position: Int): Int = displayItems[position].viewType.viewTypeId

    override fun onBindViewHolder(holder: VeldaNoListViewHolder<*>, position: Int) {
        val callback = cellCallback
        when (holder) {
            is VeldaNoListViewHolder.SSIDRefineConditionsCellViewHolder -> {
                holder.bind(callback)
            }
            is VeldaNoListViewHolder.SSIDIndexCellViewHolder -> {
                (displayItems[position] as? VeldaNoListItem.IndexHeaderItem)?.let(holder::bind)
            }
            is VeldaNoListViewHolder.SSIDCellViewHolder -> {
                (displayItems[position] as? VeldaNoListItem.SwitchCellItem)?.let {
                    holder.bind(position, it, callback, false, true)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VeldaNoListViewHolder<*> {
        return VeldaNoListViewType.of(viewType).createViewHolder(inflater, parent, false)
    }

    /**
     * Declared after every other property and shared by all rows.
     */
    private val cellCallback = VeldaNoCellCallback(this)
}
