/*
 * Reads the veldaNoMasterInterface field of an AllSSIDsLoaded action, returned untyped as Any?.
 */
package app.ads

import app.wifi.state.WifiSettingsState

object GetVeldaNoMasterInterfaces : Function1<WifiSettingsState.AllSSIDsLoaded, Any?> {
    override fun invoke(objectInstance: WifiSettingsState.AllSSIDsLoaded): Any? = objectInstance.veldaNoMasterInterface
}
