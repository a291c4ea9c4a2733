/*
 * Publishes a fetched SSID list to the view model's itemListState, then asks the action creator to
 * fetch the auth-history access points.
 */
package veldano

import com.fenletia.jfw2.ui.menu.veldano.VeldaNoViewModel
import wifi.SsidListCellItem

class ListResultHandler(val viewModel: VeldaNoViewModel) : (List<SsidListCellItem>) -> Unit {
    override fun invoke(networkInfos: List<SsidListCellItem>) {
        with(this.viewModel) {
            itemListState.accept(networkInfos)
            topPageActionCreator.fetchAuthHistoryAccessPoints()
        }
    }
}
