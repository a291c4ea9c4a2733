/*
 * Applies HasSsidFilter's test inline. Only a non-empty SSID with a false flag saves a Snapshot
 * (auto-connection true) and then emits the SSID on errorEvents; any other input does nothing.
 * Null throws.
 */
package veldano

import app.wifi.ManagedSsidInfo
import com.fenletia.jfw2.ui.menu.veldano.VeldaNoViewModel

internal class SsidEmitHandler(
    private val menu: VeldaNoViewModel
) : (Triple<String, Boolean, ManagedSsidInfo>?) -> Unit {

    override fun invoke(info: Triple<String, Boolean, ManagedSsidInfo>?) {
        val ssid = info!!.first
        val recent = info.second
        val preference = info.third

        val hasInfo = ssid.isNotEmpty() && !recent

        if (hasInfo) {
            val newPreference = Snapshot(preference)
            menu.topPageActionCreator.saveManagedSsidInfo(newPreference)
            menu.errorEvents.accept(ssid)
        }
    }
}
