/*
 * Turns a pair of a connection triple and an optional SSID into a pair of connection state and
 * SSID. Only the triple's first element is read. A missing SSID yields an empty string.
 */
package app.top.wifi

import app.config.InternetConnectionType
import option.Option
import option.getValueOrNull
import wifi.ConnectedSsid

/**
 * 接続状態とSSIDのペアに変換するマッパー
 */
object PermissionStateMapper : (Pair<Triple<InternetConnectionType, Any, Any>, Option<ConnectedSsid>>) -> Pair<Boolean, String> {

    override fun invoke(source: Pair<Triple<InternetConnectionType, Any, Any>, Option<ConnectedSsid>>): Pair<Boolean, String> {
        val (value, connectedSsid) = source
        val isWifi = value.first.isConnected()
        val ssid = connectedSsid.getValueOrNull()?.ssid ?: ""
        return Pair(isWifi, ssid)
    }
}
