package home

import app.flux.FluxAction
import app.history.ConnectionHistory
import app.wifi.AccessPointDetail
import app.wifi.ManagedSsidInfo
import wifi.SsidListCellItem

/**
 * The actions WifiSuggestPresenter (the TopPageActionCreator) dispatches: each carries what its
 * repository call returned.
 */
sealed class WifiSuggestAction : FluxAction {
    /** The SSID's auto-connect setting was saved. */
    class AccessPointSaved(val info: ManagedSsidInfo) : WifiSuggestAction()

    class AccessPointsLoaded(val accessPoints: List<AccessPointDetail>) : WifiSuggestAction()

    class FilteredAccessPointsLoaded(val items: List<SsidListCellItem>) : WifiSuggestAction()

    class AuthHistoryAccessPointsLoaded(val history: List<ConnectionHistory>) : WifiSuggestAction()

    class InternetConnectionTypeLoaded(val value: Any?) : WifiSuggestAction()

    class LastUpdateDateLoaded(val value: Any?) : WifiSuggestAction()

    /** The SSID, whether it is among the configured networks, and the setting it was asked for. */
    class NetworkConfigured(val result: Triple<String, Boolean, ManagedSsidInfo>) : WifiSuggestAction()

    /** The SSID, whether the suggestion was updated, and the setting it was updated for. */
    class NetworkSuggestionUpdated(val result: Triple<String, Boolean, ManagedSsidInfo>) : WifiSuggestAction()

    class RegistrationPeriodChecked(val withinPeriod: Boolean) : WifiSuggestAction()

    class UsedAccessPointUpdated(val value: Any?) : WifiSuggestAction()
}
