/*
 * Saves the new filter condition as connectionStatus, then applies it and refetches all access
 * points. Because it is saved first, the refresh handlers that read connectionStatus reuse it
 * later.
 */
package app.top.wifi

import app.config.FilterCondition

class WifiSettingsUpdater(private val viewModel: TopPageViewModel) : (FilterCondition) -> Unit {
    override fun invoke(settings: FilterCondition) {
        viewModel.run {
            connectionStatus = settings
            topPageActionCreator.run {
                updateFilter(settings)
                fetchAllAccessPoints()
            }
        }
    }
}
