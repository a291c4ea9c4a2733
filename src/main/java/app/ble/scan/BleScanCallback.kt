/*
 * Receives BLE scan callbacks for the service and moves their handling onto the service's default
 * coroutine scope. Batch results go to BeaconsFoundTask on the manager's UI scope. Single results
 * are reduced to device, RSSI and manufacturer data before reaching the manager. Scan failures
 * become a message written to the error log.
 */
package app.ble.scan

import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import app.beacon.manager.BeaconsFoundTask
import app.beacon.storage.BeaconDatabase
import jp.valnerio.service.BleScanService
import kotlinx.coroutines.launch

class BleScanCallback(val service: BleScanService) : ScanCallback() {
    override fun onBatchScanResults(results: MutableList<ScanResult>?) {
        super.onBatchScanResults(results)
        // A null list ends the call with nothing launched.
        results ?: return
        service.defaultScope.launch {
            val manager = service.beaconManager
            // The outer coroutine only hands the batch to the UI scope and does not wait for the
            // task to finish.
            manager.uiScope.launch {
                BeaconsFoundTask(
                    results,
                    manager
                ).run()
            }
        }
    }

    override fun onScanFailed(errorCode: Int) {
        super.onScanFailed(errorCode)
        val message = when (errorCode) {
            SCAN_FAILED_ALREADY_STARTED -> "既にBLEスキャンを実行中です"
            SCAN_FAILED_APPLICATION_REGISTRATION_FAILED -> "BLEスキャンを開始できませんでした"
            SCAN_FAILED_FEATURE_UNSUPPORTED -> "BLEの検索をサポートしていません。"
            SCAN_FAILED_INTERNAL_ERROR -> "内部エラーが発生しました"
            else -> "想定外のエラーが発生しました(エラーコード：$errorCode)"
        }
        service.defaultScope.launch {
            val beaconDb = BeaconDatabase.getInstance()
            // Dividing by 1000 stores whole seconds: 1700000123456 ms becomes 1700000123.
            val timestamp = System.currentTimeMillis() / 1000
            beaconDb.insertErrorLog(timestamp, message)
        }
    }

    override fun onScanResult(callbackType: Int, result: ScanResult?) {
        super.onScanResult(callbackType, result)
        result ?: return
        service.defaultScope.launch {
            val manager = service.beaconManager
            val device = result.device
            val rssi = result.rssi
            // A result with no scan record, or with no data for that company id, is dropped
            // without calling the manager.
            val scanRecord = result.scanRecord ?: return@launch
            // 76 (0x004C) is Apple's Bluetooth company identifier
            val manufacturerData =
                scanRecord.getManufacturerSpecificData(76)
                    ?: return@launch
            manager.onScanResult(device, rssi, manufacturerData)
        }
    }
}
