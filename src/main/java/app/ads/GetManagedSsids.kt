/*
 * Reads the managedSSIDs field of a ManagedSSIDsLoaded action, returned untyped as Any?.
 */
package app.ads

import app.wifi.state.WifiSettingsState

object GetManagedSsids : Function1<WifiSettingsState.ManagedSSIDsLoaded, Any?> {
    override fun invoke(objectInstance: WifiSettingsState.ManagedSSIDsLoaded): Any? = objectInstance.managedSSIDs
}
