/*
 * Forwards pin actions from the card bindings to the adapter's listener, reading it on each call
 * and mapping onConnect to requestConnect; a null listener drops each action.
 */
package com.fenletia.jfw2.ui.top.melrilix.bottom

import mappindetails.PinActionListener

class MapPinDetailsPresenter(private val adapter: MapPinDetailsAdapter): PinActionListener {
    override fun onSsidClick(ssid: String) {
        adapter.listener?.onSsidClick(ssid)
    }

    override fun openMap(latitude: Double, longtude: Double) {
        adapter.listener?.openMap(latitude, longtude)
    }

    override fun onConnect(ssid: String) {
        adapter.listener?.requestConnect(ssid)
    }
}
