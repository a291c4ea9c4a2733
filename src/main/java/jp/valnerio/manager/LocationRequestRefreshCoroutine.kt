/*
 * Compares the live BLE scan mode and location request with freshly loaded SDK config, and
 * restarts whichever one differs while leaving matching ones running.
 */
package jp.valnerio.manager

import app.beacon.storage.SdkConfigStore
import kotlinx.coroutines.CoroutineScope

/**
 * コンフィグ情報を再取得
 */
internal class LocationRequestRefreshCoroutine(private val manager: BbManager) :
    suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val locationTracker = manager.beaconRanger
        // スキャンモード更新
        if (locationTracker != null) {
            if (SdkConfigStore.instance.loadConfig().bleScanMode != locationTracker.scanMode) {
                locationTracker.stopScan()
                locationTracker.tryStartScan();
            }
        }
        // 位置情報リクエスト設定更新
        val scanner = manager.scanner
        if (scanner != null) {
            // With no current request there is nothing to compare, so location updates are neither
            // stopped nor started.
            scanner.locationRequest?.let { request ->
                val config = SdkConfigStore.instance.loadConfig()
                // The config interval and distance are converted to Long and Float to match the
                // request fields; a difference in any one of the four values restarts updates.
                if (
                    request.priority != config.locationPriority ||
                    request.intervalMillis != config.locationIntervalMillis.toLong() ||
                    request.minUpdateIntervalMillis != config.locationFastestIntervalMillis ||
                    request.minUpdateDistanceMeters != config.locationMinUpdateDistanceMeters.toFloat()
                ) {
                    scanner.stopRequestLocation()
                    scanner.startRequestLocation()
                }
            }
        }
    }
}
