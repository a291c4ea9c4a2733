/*
 * Actions the Wi-Fi permission dialog offers: close the dialog, open the system settings or open
 * the guide page.
 */
package app.top.wifi

interface WifiPermissionActions {
    fun dismissDialog()
    fun openWifiSettings()
    fun openWifiGuide()
}
