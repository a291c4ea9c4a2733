/*
 * Tests by type check whether a FluxAction is a WifiSettingsState.AllSSIDsLoaded.
 */
package app.ads

import app.flux.FluxAction
import app.wifi.state.WifiSettingsState

object IsAllSsidsLoaded : Function1<FluxAction, Boolean> {
    override fun invoke(action: FluxAction): Boolean = action is WifiSettingsState.AllSSIDsLoaded
}
