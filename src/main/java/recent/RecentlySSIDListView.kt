/*
 * Declares the callbacks a recent-SSID list screen offers for refresh, loading, empty and
 * location-settings states.
 */
package recent

interface RecentlySSIDListView {

    fun refresh()

    fun showLoading()

    fun hideLoading()

    fun showEmpty()

    fun showLocationSettings()

    fun onRefresh()
}
