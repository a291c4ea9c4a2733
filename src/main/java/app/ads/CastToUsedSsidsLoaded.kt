/*
 * Casts a FluxAction to WifiSettingsState.UsedSSIDsLoaded; any other type throws
 * ClassCastException, so check IsUsedSsidsLoaded first.
 */
package app.ads

import app.flux.FluxAction
import app.wifi.state.WifiSettingsState

object CastToUsedSsidsLoaded : Function1<FluxAction, WifiSettingsState.UsedSSIDsLoaded> {
    override fun invoke(action: FluxAction): WifiSettingsState.UsedSSIDsLoaded = action as WifiSettingsState.UsedSSIDsLoaded
}
