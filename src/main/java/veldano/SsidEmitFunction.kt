/*
 * For any non-null triple, saves an InvertedSnapshot with auto-connection set to the negated flag,
 * then emits the SSID on errorEvents. Nothing is filtered, and null throws.
 */
package veldano

import app.wifi.ManagedSsidInfo
import com.fenletia.jfw2.ui.menu.veldano.VeldaNoViewModel

internal class SsidEmitFunction(
        private val menu: VeldaNoViewModel
) : (Triple<String, Boolean, ManagedSsidInfo>?) -> Unit {

    override fun invoke(it: Triple<String, Boolean, ManagedSsidInfo>?) {
        val ssid = it!!.first
        val preference = it.third

        val newPreference = InvertedSnapshot(preference, it)
        menu.topPageActionCreator.saveManagedSsidInfo(newPreference)
        menu.errorEvents.accept(ssid)
    }
}
