/*
 * Performs a full refresh on each call. It reapplies the view model's current connectionStatus as
 * the filter, refetches all access points and network properties, retries the access points, and
 * connects the current SSID. Finally it updates the activity's permission status.
 */
package app.top.wifi

import com.fenletia.jfw2.ui.top.TopPageActivity

class ResumeRefreshHandler(private val activity: TopPageActivity) : (Boolean) -> Unit {
    override fun invoke(isForeground: Boolean) {
        activity.viewModel.run {
            val filter = connectionStatus
            with(topPageActionCreator) {
                updateFilter(filter)
                fetchAllAccessPoints()
                fetchNetworkProperties()
            }
            accessPointActionCreator.onRetry()
            connectCurrentSsid()
        }
        activity.updatePermissionStatus()
    }
}
