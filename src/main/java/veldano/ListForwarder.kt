package veldano

import com.fenletia.jfw2.ui.menu.veldano.VeldaNoViewModel

internal class ListForwarder(
    private val menu: VeldaNoViewModel
) : (List<*>?) -> Unit {

    override fun invoke(networks: List<*>?) {
        // A null list throws NullPointerException before anything reaches networkListState.
        menu.networkListState.accept(networks!!)
    }
}
