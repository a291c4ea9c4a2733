/*
 * Decides on each timer tick whether to start or stop a BLE scan on the given service. It uses the
 * configured duration and interval and the last start time kept in UserStatusStore. When no scan
 * runs and the wait has passed, it checks location permission and the scan-enable flag. It then
 * starts a scan with filters, settings and a PendingIntent from the beacon manager. A running scan
 * is stopped once its duration has passed.
 */
package app.ble.scan

import android.bluetooth.BluetoothAdapter
import app.beacon.model.AdHost
import app.beacon.model.LocationPermission
import app.beacon.storage.SdkConfigStore
import app.beacon.storage.UserStatusStore
import app.util.PermissionChecker
import jp.valnerio.manager.BbManager
import jp.valnerio.service.BleScanService
import java.util.TimerTask

/**
 * BLEスキャン用タスク
 */
class BeaconScanTask(private val service: BleScanService) : TimerTask() {
    override fun run() {
        val conf = SdkConfigStore.getInstance().loadConfig()
        val userStatus = UserStatusStore.Provider.getInstance().loadUserStatus()
        // Both values are multiplied into milliseconds so they can be compared with
        // System.currentTimeMillis() and the stored start time.
        val scanDuration = conf.scanDuration * 1000
        val scanInterval = conf.scanInterval * 1000
        // The wait is counted from the end of the last scan: with a 10 s duration, a 30 s interval
        // and a start at 0 ms, a new scan is allowed only after 40000 ms.
        if (!service.isScanning
            && System.currentTimeMillis() - (userStatus.lastScanStartTime + scanDuration) > scanInterval
        ) {
            val application = service.applicationContext
            if (PermissionChecker.getLocationPermissionLevel(application) == LocationPermission.NOT) {
                val bbManager: BbManager = service.bbManager
                bbManager.sendNotificationToApp(
                    AdHost.BB_ERROR_PERMISSION_DENIED,
                    "Permission denied (ACCESS_FINE_LOCATION)"
                )
                // Returns before the start time is saved, so every later tick that reaches this
                // check sends the notification again.
                return
            }
            val bbManager: BbManager = service.bbManager
            if (!bbManager.isEnableScan || service.isScanning) return
            val manager = service.beaconManager
            service.bluetoothAdapter = manager.bluetoothAdapter
            if (service.bluetoothAdapter?.isEnabled == true
                && service.bluetoothAdapter?.state == BluetoothAdapter.STATE_ON
            ) {
                try {
                    val config = SdkConfigStore.getInstance().loadConfig()
                    val adapter = service.bluetoothAdapter
                    val scanner = adapter?.bluetoothLeScanner
                    if (scanner != null) {
                        val filters = manager.createScanFilters()
                        val settings = manager.createScanSettings(config.bleScanMode)
                        val intent = manager.createScanPendingIntent()
                        scanner.startScan(filters, settings, intent)
                    }
                } catch (e: Exception) {
                    // a failed scan start is ignored; the start time is still recorded below
                }
            }
            // Runs even when Bluetooth is off or no LE scanner is returned, so the stop branch
            // still applies after the duration.
            UserStatusStore.Provider.getInstance().saveLastScanStartTime(System.currentTimeMillis())
            service.isScanning = true
        } else if (service.isScanning) {
            // Here the duration alone is measured from the saved start time, with no interval
            // added.
            if (System.currentTimeMillis() - userStatus.lastScanStartTime > scanDuration) {
                service.stopScan()
            }
        }
    }
}
