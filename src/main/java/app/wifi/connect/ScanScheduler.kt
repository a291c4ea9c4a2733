/*
 * Replaces any earlier periodic task with one that, every scan interval, starts or stops the
 * network suggestion service according to the error notification status and then starts a Wi-Fi
 * scan.
 */
package app.wifi.connect

import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import com.fenletia.jfw2.model.ErrorNotificationStatus
import com.fenletia.jfw2.service.MainService
import com.fenletia.jfw2.service.NetworkSuggestionSettingService
import com.fenletia.jfw2.util.removeWiFiConfig
import com.fenletia.jw2.R
import io.reactivex.Observable
import logging.Logger
import java.util.concurrent.TimeUnit

fun MainService.scheduleScan() {
    // WiFi スキャン実行
    stateDisposable?.dispose()

    // Interval in seconds from the store, or the resource default when the store has none.
    val interval = sharedStore.scanIntervalSeconds().value()?.toLong()
        ?: resources.getInteger(R.integer.interval_seconds_for_scanning).toLong()

    // The first tick comes one interval after scheduling, not at once.
    stateDisposable = Observable.interval(interval, TimeUnit.SECONDS)
        .subscribe {
            val intent = Intent(this, NetworkSuggestionSettingService::class.java)
            // Branches on the status's position in its enum, so reordering ErrorNotificationStatus
            // changes which branch runs.
            when (ErrorNotificationStatus.checkStatus(this, wifiManager).ordinal) {
                0 -> {
                    Logger.log("NetworkSuggestionSettingService stop success : ${stopService(intent)}")
                }
                // サービス停止に加えて Wi-Fi設定を削除する
                4 -> {
                    Logger.log("NetworkSuggestionSettingService stop success : ${stopService(intent)}")
                    val wifiManager =
                        applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                    removeWiFiConfig(wifiManager)
                }
                else -> {
                    // Every other status keeps the service running in the foreground.
                    startForegroundService(intent)
                }
            }
            // スキャン実行
            wifiManager.startScan()
        }
}
