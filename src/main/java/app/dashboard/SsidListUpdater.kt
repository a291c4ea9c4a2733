/*
 * Produces a Success result holding the owner's banner list, with one SSID's auto-connect flag
 * refreshed from a ManagedSsidInfo. It builds new items rather than changing the old ones.
 */
package app.dashboard

import com.github.kittinunf.result.Result as ApiResult
import wifi.SsidListCellItem
import app.wifi.ManagedSsidInfo

class SsidListUpdater(private val owner: DashboardViewModel) : (ManagedSsidInfo) -> ApiResult<List<SsidListCellItem>, Exception> {
    override fun invoke(item: ManagedSsidInfo): ApiResult<List<SsidListCellItem>, Exception> {
        // Throws NullPointerException when bannerList holds no current value; a Failure is never
        // returned.
        val value = owner.bannerList.currentValue()!!.get()
        // Copies the list, replacing the auto-connect flag of the entry with the same SSID master id
        return ApiResult.Success(value.toMutableList().map { ins ->
            if (ins.ssidMasterId == item.ssidMasterId) {
                // Every entry that shares the id is rebuilt; unmatched entries pass through as the
                // same instances.
                SsidListCellItem(
                    ins.ssid, ins.ssidMasterId, item.autoConnectionAvailable, ins.wifiServiceIconUrl, ins
                        .supportMovieWatchDate, ins.countOver
                )
            } else ins
        })
    }
}
