/*
 * Passes tab scroll and select events on the nearby list to the adapter's listener, ignoring
 * positions whose item is not an SsidItem.
 */
package com.fenletia.jfw2.ui.top.melrilix

import app.top.wifi.TabEventListener

class NearbyAccessPointClickListener(
        private val adapter: NearbyAccessPointListAdapter
): TabEventListener {

    /**
     * Scrolling to a row sends that spot's segment position to onMapClicked.
     */
    override fun onTabScrolled(position: Int) {
        val coordinate = (adapter.items[position] as? NearbyAccessPointListAdapter.ListItem.SsidItem ?: return)
                .item
                .segment
                .position
        adapter.listener.onMapClicked(coordinate)
    }

    override fun onTabSelected(position: Int) {
        val item = (adapter.items[position] as? NearbyAccessPointListAdapter.ListItem.SsidItem ?: return).item
        adapter.listener.onSsidClicked(item)
    }

    /**
     * Unselecting a tab does nothing.
     */
    override fun onTabUnselected(position: Int) {
    }
}
