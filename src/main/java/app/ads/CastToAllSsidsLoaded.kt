/*
 * Casts a FluxAction to AllSSIDsLoaded; any other type throws ClassCastException, so check
 * IsAllSsidsLoaded first.
 */
package app.ads

import app.flux.FluxAction
import app.wifi.state.WifiSettingsState

object CastToAllSsidsLoaded : Function1<FluxAction, WifiSettingsState.AllSSIDsLoaded> {
    override fun invoke(action: FluxAction): WifiSettingsState.AllSSIDsLoaded = action as WifiSettingsState.AllSSIDsLoaded
}
