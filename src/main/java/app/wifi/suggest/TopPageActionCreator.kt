package app.wifi.suggest

import android.net.wifi.WifiNetworkSuggestion
import app.config.FilterCondition
import app.config2.AppVersion
import app.wifi.ManagedSsidInfo
import appcore.Destroyable

/**
 * The action creator of the top page, the all-SSID list and the service description screens
 * (WifiSuggestPresenter): each call loads or saves through a repository and dispatches a
 * home.WifiSuggestAction that the stores read.
 */
interface TopPageActionCreator : Destroyable {
    /** Saves the SSID's auto-connect setting; dispatches AccessPointSaved. */
    fun saveManagedSsidInfo(info: ManagedSsidInfo)

    fun fetchNetworkProperties()

    fun fetchRecentDates()

    /** Loads the SSID list cells the condition selects; dispatches FilteredAccessPointsLoaded. */
    fun updateFilter(filter: FilterCondition?)

    /** Loads every SSID master; dispatches AccessPointsLoaded. */
    fun fetchAllAccessPoints()

    fun checkVersionUpdate(version: AppVersion)

    fun fetchLastUpdateDate()

    /** Looks the SSID up among the configured networks; dispatches NetworkConfigured. */
    fun removeWifiConfiguration(ssid: String, info: ManagedSsidInfo)

    /** Adds or removes the SSID's suggestion by its auto-connect flag; dispatches NetworkSuggestionUpdated. */
    fun addNetworkSuggestion(ssid: String, suggestion: WifiNetworkSuggestion, info: ManagedSsidInfo)

    fun fetchAuthHistoryAccessPoints()

    fun fetchUsedAccessPoint()

    /** Clears the stored access point records (the help screen's account reset). */
    fun reset()
}
