/*
 * On each timestamped event, asks the view model to refetch network properties, then hides the
 * access-point loading indicator.
 */
package app.top.wifi

import app.model2.Timestamped

class ErrorRecoveryHandler(private val viewModel: TopPageViewModel) : (Timestamped) -> Unit {
    override fun invoke(timestamped: Timestamped) {
        viewModel.topPageActionCreator.fetchNetworkProperties()
        viewModel.accessPointActionCreator.hideLoading()
    }
}
