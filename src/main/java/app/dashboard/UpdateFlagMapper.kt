/*
 * Rebuilds the view model's recent connection history with one boolean flag set on every entry,
 * wrapped in a successful Result.
 */
package app.dashboard

import app.history.ConnectionHistory
import com.github.kittinunf.result.Result as ApiResult
import kotlin.jvm.internal.Lambda

class UpdateFlagMapper(val owner: DashboardViewModel) : Lambda<ApiResult<List<ConnectionHistory>, Exception>>(1), Function1<Boolean, ApiResult<List<ConnectionHistory>, Exception>> {
    // Copies every history entry with the given flag in place of the old one.
    override fun invoke(p1: Boolean) = (owner.recentItems.currentValue()!!.get())
            .toMutableList()
            .map {
                // All other fields are copied from the old entry; an empty history gives an empty
                // success, and a null current value makes !! throw.
                ConnectionHistory(
                        it.authDateTime,
                        it.ssid,
                        it.ssidMasterID,
                        it.iconUrl,
                        p1,
                        it.supportMovieWatchDate,
                        it.countOver
                )
            }
            .let { ApiResult.Success(it) }
}
