/*
 * Pushes a list into the view model's networkListState with an unchecked cast to AccessPointInfo
 * elements; null throws.
 */
package veldano

import app.wifi.AccessPointInfo
import com.fenletia.jfw2.ui.menu.veldano.VeldaNoViewModel

internal class ListForwarder(
    private val menu: VeldaNoViewModel
) : (List<*>?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(networks: List<*>?) {
        menu.networkListState.accept(networks!! as List<AccessPointInfo>)
    }
}
