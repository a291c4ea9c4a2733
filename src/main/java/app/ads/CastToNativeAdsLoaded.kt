/*
 * Casts a FluxAction to WifiSettingsState.NativeAdsLoaded; any other type throws
 * ClassCastException, so check IsNativeAdsLoaded first.
 */
package app.ads

import app.flux.FluxAction
import app.wifi.state.WifiSettingsState

object CastToNativeAdsLoaded : Function1<FluxAction, WifiSettingsState.NativeAdsLoaded> {
    override fun invoke(action: FluxAction): WifiSettingsState.NativeAdsLoaded = action as WifiSettingsState.NativeAdsLoaded
}
