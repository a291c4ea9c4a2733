/*
 * Tests by type check whether a FluxAction is a WifiSettingsState.ConnectionTypeChanged action.
 */
package app.ads

import app.flux.FluxAction
import app.wifi.state.WifiSettingsState

object IsConnectionTypeChanged : Function1<FluxAction, Boolean> {
    override fun invoke(action: FluxAction): Boolean = action is WifiSettingsState.ConnectionTypeChanged
}
