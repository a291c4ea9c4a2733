/*
 * Rebuilds the owner's current recent-items list after one SSID's auto-connect setting changes,
 * and wraps the new list in a Success result. It reads its state from DashboardViewModel and keeps
 * none of its own.
 */
package app.dashboard

import app.history.ConnectionHistory
import app.wifi.ManagedSsidInfo
import com.github.kittinunf.result.Result as ApiResult

class HistoryListUpdater(private val owner: DashboardViewModel) : (ManagedSsidInfo) -> ApiResult<List<ConnectionHistory>, Exception> {
    override fun invoke(item: ManagedSsidInfo): ApiResult<List<ConnectionHistory>, Exception> {
        // The double-bang throws NullPointerException when recentItems holds no value yet; invoke
        // never returns a Failure.
        val value = owner.recentItems.currentValue()!!.get()
        // Copies the list, replacing the auto-connect flag of the entry with the same SSID master id
        return ApiResult.Success(
            value.toMutableList().map { el ->
                if (el.ssidMasterID == item.ssidMasterId) {
                    // Every matching entry is rebuilt, not only the first. For example, an item
                    // with id 7 and auto-connect true sets the flag true on each id-7 entry and
                    // keeps its other fields.
                    ConnectionHistory(
                        el.authDateTime, el.ssid, el.ssidMasterID, el.iconUrl, item
                            .autoConnectionAvailable, el.supportMovieWatchDate, el
                            .countOver
                    )
                } else el
            }
        )
    }
}
