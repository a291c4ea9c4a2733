/*
 * Reads the usedSSIDs field of a UsedSSIDsLoaded action, returned untyped as Any?.
 */
package app.ads

import app.wifi.state.WifiSettingsState

object GetUsedSsids : Function1<WifiSettingsState.UsedSSIDsLoaded, Any?> {
    override fun invoke(objectInstance: WifiSettingsState.UsedSSIDsLoaded): Any? = objectInstance.usedSSIDs
}
