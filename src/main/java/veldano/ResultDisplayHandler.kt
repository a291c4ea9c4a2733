package veldano

import com.fenletia.jfw2.ui.menu.veldano.VeldaNoViewModel
import com.github.kittinunf.result.Result
import com.github.kittinunf.result.success
import wifi.SsidListCellItem

class ResultDisplayHandler(val viewModel: VeldaNoViewModel) : (Result<List<SsidListCellItem>, Exception>) -> Unit {
    override fun invoke(res: Result<List<SsidListCellItem>, Exception>) {
        // A success hands its list to a ListResultHandler bound to this viewModel.
        res.success(ListResultHandler(viewModel))
    }
}
