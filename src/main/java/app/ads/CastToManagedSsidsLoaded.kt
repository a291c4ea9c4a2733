/*
 * Casts a FluxAction to WifiSettingsState.ManagedSSIDsLoaded; any other type throws
 * ClassCastException, so check IsManagedSsidsLoaded first.
 */
package app.ads

import app.flux.FluxAction
import app.wifi.state.WifiSettingsState

object CastToManagedSsidsLoaded : Function1<FluxAction, WifiSettingsState.ManagedSSIDsLoaded> {
    override fun invoke(action: FluxAction): WifiSettingsState.ManagedSSIDsLoaded = action as WifiSettingsState.ManagedSSIDsLoaded
}
