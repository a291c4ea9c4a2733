/*
 * Reads the result field of a NativeAdsLoaded action, returned untyped as Any?.
 */
package app.ads

import app.wifi.state.WifiSettingsState

object GetAdsResult : Function1<WifiSettingsState.NativeAdsLoaded, Any?> {
    override fun invoke(objectInstance: WifiSettingsState.NativeAdsLoaded): Any? = objectInstance.result
}
