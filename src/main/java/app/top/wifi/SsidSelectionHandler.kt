/*
 * For a non-empty SSID with a false Boolean, saves the suggestion with auto-connection forced on
 * through EnabledSuggestion, then publishes the SSID as a selection event. Any other triple is
 * dropped.
 */
package app.top.wifi

import app.wifi.ManagedSsidInfo

class SsidSelectionHandler(
    private val viewModel: TopPageViewModel
) : Function1<Triple<String, Boolean, ManagedSsidInfo>, Unit> {
    override fun invoke(p1: Triple<String, Boolean, ManagedSsidInfo>) {
        val (ssid, isAutoConnectionDenied, suggestion) = p1
        if (ssid.isEmpty()) return
        if (isAutoConnectionDenied) return
        viewModel.topPageActionCreator.saveManagedSsidInfo(
            EnabledSuggestion(suggestion)
        )
        viewModel.ssidSelectEvents.accept(ssid)
    }
}
