/*
 * Each managed SSID event triggers a refetch of the auth-history access points through the view
 * model's action creator.
 */
package app.top.wifi

import app.wifi.ManagedSsidInfo

class EventAcceptHandler(private val viewModel: TopPageViewModel) : (ManagedSsidInfo) -> Unit {
    override fun invoke(acceptEvent: ManagedSsidInfo) {
        viewModel.topPageActionCreator.fetchAuthHistoryAccessPoints()
    }
}
