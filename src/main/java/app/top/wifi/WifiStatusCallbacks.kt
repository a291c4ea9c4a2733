/*
 * Callbacks for an SSID selection, a refresh and a dismissal.
 */
package app.top.wifi

interface WifiStatusCallbacks {
    fun onSsidSelected()

    fun onRefresh()

    fun onDismiss()
}
