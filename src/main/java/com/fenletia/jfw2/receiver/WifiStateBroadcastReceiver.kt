/*
 * Listens for Wi-Fi network state changes and passes the presenter's showFailure either a
 * ConnectedSsid describing the current network or null. The value is null when the network is
 * disconnected, when no Wi-Fi info is available, or when any field that ConnectedSsid needs is
 * missing.
 */
package com.fenletia.jfw2.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.Parcelable
import appcore.Destroyable
import com.fenletia.jfw2.util.getWifiInfo
import common.AppHelper
import app.connection.WifiAuthPresenter
import text.toHexString
import wifi.ConnectedSsid

/**
 * WifiStateBroadcastReceiver クラス
 *
 * ファイル概要
 * Wi-Fi状態変更の受信
 */
class WifiStateBroadcastReceiver(
    val wifiManager: WifiManager,
    val connectivityManager: ConnectivityManager,
    val presenter: WifiAuthPresenter,
) : BroadcastReceiver(), Destroyable {

    /**
     * Only the presenter is released; this receiver holds no subscriptions of its own.
     */
    override fun onDestroy() {
        presenter.onDestroy()
    }

    /**
     * @param context     コンテキスト
     * @param intent      インテント
     *
     * 処理概要
     * Wi-Fi状態変更の受信した場合、接続中のWi-Fi情報をpresenterに通知する。
     */
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != WifiManager.NETWORK_STATE_CHANGED_ACTION) return

        // A missing extra, or one that is not a NetworkInfo, ends handling without notifying the
        // presenter.
        @Suppress("DEPRECATION")
        val networkInfo = intent.getParcelableExtra<Parcelable>(WifiManager.EXTRA_NETWORK_INFO) as? NetworkInfo ?: return

        presenter.showFailure(
            when {
                networkInfo.isConnected.not() -> {
                    null
                }
                else -> {
                    wifiManager.getWifiInfo(connectivityManager)?.let { info ->
                        val ssid = info.ssid!!.takeUnless { it.isEmpty() || (it == "<unknown ssid>") }
                        val hexSsid = ssid?.toHexString()
                        val longValue = AppHelper.readLongValue(info)
                        val stringValue = AppHelper.readStringValue(info)
                        // ConnectedSsid is built only when the hex SSID and both AppHelper values
                        // are all present; any null among them gives null.
                        if (hexSsid != null && longValue != null && stringValue != null) {
                            ConnectedSsid(longValue, hexSsid, info.bssid, stringValue)
                        } else {
                            null
                        }
                    }
                }
            }
        )
    }

    companion object
}
