/*
 * On each Unit signal, reapplies connectionStatus as the filter, refetches access points and
 * network properties, retries, and connects the current SSID; this matches ResumeRefreshHandler
 * minus the permission update.
 */
package app.top.wifi

class ViewModelRefreshAction(private val viewModel: TopPageViewModel) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        viewModel.run {
            with(topPageActionCreator) {
                val filter = viewModel.connectionStatus
                updateFilter(filter)
                fetchAllAccessPoints()
                fetchNetworkProperties()
            }
            accessPointActionCreator.onRetry()
            connectCurrentSsid()
        }
    }
}
