/*
 * Turns row interactions from the list into requests on the adapter's listener, first resolving
 * each adapter position to a switch cell in the adapter's displayItems. A toggle change becomes a
 * SwitchNetworkInfo that carries the new state. The scroll event becomes a service-description
 * dialog request. The two nested classes adapt a cell to ManagedSsidInfo and leave both dates
 * null, and most TopPageEvents hooks do nothing.
 */
package com.fenletia.jfw2.ui.menu.veldano

import android.content.Intent
import app.wifi.ManagedSsidInfo
import com.fenletia.jfw2.ui.top.melrilix.condition.FilterConditionActivity
import app.top.wifi.TopPageEvents
import wifi.SsidServiceDescription
import java.util.Date

/**
 * Holds only the adapter and reads displayItems and networks when an event arrives, so positions
 * refer to the list built by the latest updateItems.
 */
class VeldaNoCellCallback(private val adapter: VeldaNoListAdapter) : TopPageEvents {

    override fun onTabSelected(position: Int) {

    }

    override fun onPermissionDenied() {

    }

    override fun onPermissionGranted() {

    }

    override fun onReload() {

    }

    override fun onDismissed() {

    }

    override fun onOpenSettings() {
        // The refine row: the filter screen hands its condition back through the store the list observes.
        adapter.context.startActivity(Intent(adapter.context, FilterConditionActivity::class.java))
    }

    override fun onSuggestionChanged(position: Int, checked: Boolean) {
        // Positions of the refine row or a letter header are not switch cells and end the handler
        // without any request.
        val switchCellItem = adapter.displayItems[position] as? VeldaNoListItem.SwitchCellItem ?: return
        val cellItem = switchCellItem.cellItem
        // A toggle that already matches the stored auto-connect flag sends nothing. Turning it off
        // sends two requests: the switch, then onConnectRequested, which the view model turns into
        // removing the Wi-Fi configuration for that SSID.
        if (cellItem.isAutoConnectionAvailable != checked) {
            val suggestion = SwitchNetworkInfo(switchCellItem, checked)
            adapter.listener.onSwitchRequested(suggestion)
            if (!checked) {
                adapter.listener.onConnectRequested(cellItem.ssid, suggestion)
            }
        }
    }

    override fun onTabScrolled(position: Int) {
        val cellItem = adapter.displayItems[position] as? VeldaNoListItem.SwitchCellItem ?: return
        // The dialog needs the scanned access point with the same SSID; if networks holds none, no
        // dialog is requested.
        val network = adapter.networks.firstOrNull { it.ssid == cellItem.cellItem.ssid } ?: return
        val item = ConnectNetworkInfo(cellItem)
        adapter.listener.onDialogRequested(SsidServiceDescription(cellItem.cellItem.ssid, cellItem.cellItem.wifiServiceIconUrl, network, item))
    }

    override fun onTabUnselected(position: Int) {
    }

    /**
     * Reports the toggle's new value as autoConnectionAvailable, not the value stored in the cell.
     */
    class SwitchNetworkInfo(
        val item: VeldaNoListItem.SwitchCellItem,
        val checked: Boolean
    ) : ManagedSsidInfo {
        override val ssidMasterId: Int
            get() = item.cellItem.ssidMasterId

        override val lastConnectionCountOverDate: Date?
            get() = null

        override val autoConnectionAvailable: Boolean
            get() = checked

        override val expiryDate: Date?
            get() = null
    }

    /**
     * Unlike SwitchNetworkInfo, this mirrors the cell's current auto-connect flag.
     */
    class ConnectNetworkInfo(
        val item: VeldaNoListItem.SwitchCellItem
    ) : ManagedSsidInfo {
        override val ssidMasterId: Int
            get() = item.cellItem.ssidMasterId

        override val lastConnectionCountOverDate: Date?
            get() = null

        override val autoConnectionAvailable: Boolean
            get() = item.cellItem.isAutoConnectionAvailable

        override val expiryDate: Date?
            get() = null
    }
}
