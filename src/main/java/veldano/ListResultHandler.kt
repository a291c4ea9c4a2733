package veldano

import com.fenletia.jfw2.ui.menu.veldano.VeldaNoViewModel

class ListResultHandler(val viewModel: VeldaNoViewModel) : (List<Any>) -> Unit {
    override fun invoke(networkInfos: List<Any>) {
        with(this.viewModel) {
            // Items are pushed to itemListState before the reload is requested.
            itemListState.accept(networkInfos)
            topPageActionCreator.reload()
        }
    }
}
