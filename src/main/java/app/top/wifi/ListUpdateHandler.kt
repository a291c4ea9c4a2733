/*
 * Passes each new list of SSID cells to the view model's filterItems, then requests the
 * auth-history access points again.
 */
package app.top.wifi

import wifi.SsidListCellItem

class ListUpdateHandler(private val viewModel: TopPageViewModel) : (List<SsidListCellItem>) -> Unit {
    override fun invoke(list: List<SsidListCellItem>) {
        viewModel.filterItems.accept(list)
        viewModel.topPageActionCreator.fetchAuthHistoryAccessPoints()
    }
}
