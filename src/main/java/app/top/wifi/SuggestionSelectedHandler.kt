/*
 * Saves the triple's suggestion as a MergedSuggestion, whose auto-connection is the negation of
 * the triple's Boolean, then publishes the SSID as a selection event. This runs even when the SSID
 * is empty.
 */
package app.top.wifi

import app.wifi.ManagedSsidInfo

class SuggestionSelectedHandler(
    private val viewModel: TopPageViewModel
) : Function1<Triple<String, Boolean, ManagedSsidInfo>, Unit> {
    override fun invoke(p1: Triple<String, Boolean, ManagedSsidInfo>) {
        val (ssid, _, suggestion) = p1
        viewModel.topPageActionCreator.saveManagedSsidInfo(
            MergedSuggestion(suggestion, p1)
        )
        viewModel.ssidSelectEvents.accept(ssid)
    }
}
