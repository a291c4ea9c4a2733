/*
 * Rebuilds the view model's banner list of SSID cells with one boolean flag set on every item,
 * wrapped in a successful Result.
 */
package app.dashboard

import com.github.kittinunf.result.Result as ApiResult
import kotlin.jvm.internal.Lambda
import wifi.SsidListCellItem

class UpdateSsidItemFlagMapper(val owner: DashboardViewModel) : Lambda<ApiResult<List<SsidListCellItem>, Exception>>(1), Function1<Boolean, ApiResult<List<SsidListCellItem>, Exception>> {
    // Copies every list item with the given flag in place of the old one.
    override fun invoke(p1: Boolean) = (owner.bannerList.currentValue()!!.get())
            .toMutableList()
            .map {
                // All other fields are copied unchanged; an empty list gives an empty success, and
                // a null current value makes !! throw.
                SsidListCellItem(
                        it.ssid,
                        it.ssidMasterId,
                        p1,
                        it.wifiServiceIconUrl,
                        it.supportMovieWatchDate,
                        it.countOver
                )
            }
            .let { ApiResult.Success(it) }
}
