/*
 * Handles BLE scan broadcasts for the PROCESS_UPDATES action. An error code becomes a Japanese
 * message in the error log. A result list is passed to BeaconsFoundTask on BeaconManager's UI
 * scope, followed by exit checks, wildcard cleanup and a config refresh. Any other action is
 * ignored.
 */
package jp.valnerio.receiver

import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import app.beacon.manager.BeaconManager
import app.beacon.manager.BeaconsFoundTask
import app.beacon.storage.BeaconDatabase
import app.util.goAsync
import kotlinx.coroutines.launch

/**
 * BLE スキャン結果保存用レシーバ
 */
class BleScanBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null || context == null) return
        // BroadcastReceiverが呼ばれてから、10秒以内に非同期処理を完了することが出来る
        goAsync {
            when (intent.action) {
                ACTION_PROCESS_UPDATES -> {
                    val manager = BeaconManager.getInstance(context)
                    // -1 is the default when the extra is absent, so it marks a results broadcast
                    // rather than a failure.
                    val errorCode = intent.getIntExtra(BluetoothLeScanner.EXTRA_ERROR_CODE, -1)
                    if (errorCode != -1) {
                        val errorText = when (errorCode) {
                            ScanCallback.SCAN_FAILED_ALREADY_STARTED -> "既にBLEスキャンを実行中です"
                            ScanCallback.SCAN_FAILED_APPLICATION_REGISTRATION_FAILED -> "BLEスキャンを開始できませんでした"
                            ScanCallback.SCAN_FAILED_INTERNAL_ERROR -> "内部エラーが発生しました"
                            ScanCallback.SCAN_FAILED_FEATURE_UNSUPPORTED -> "BLEの検索をサポートしていません。"
                            else -> "想定外のエラーが発生しました(エラーコード：${errorCode})"
                        }
                        // The timestamp is stored in whole seconds; for example, 12,345 ms becomes
                        // 12.
                        BeaconDatabase.getInstance()
                            .insertErrorLog(System.currentTimeMillis() / 1000L, errorText)
                    } else {
                        // API 33 and later use the typed getter, while older versions fall back to
                        // the deprecated untyped call with a cast.
                        val scanResults = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            intent.getParcelableArrayListExtra(
                                BluetoothLeScanner.EXTRA_LIST_SCAN_RESULT,
                                ScanResult::class.java
                            )
                        } else {
                            @Suppress("DEPRECATION")
                            intent.getParcelableArrayListExtra<ScanResult>(BluetoothLeScanner.EXTRA_LIST_SCAN_RESULT) as ArrayList<ScanResult>?
                        } ?: return@goAsync

                        // An empty list launches no task but still runs the checks below; only a
                        // missing list, through the elvis return above, skips them.
                        if (scanResults.size != 0) {
                            // The task is launched on the manager's UI scope, so this block does
                            // not wait for it before the checks below run.
                            manager.uiScope.launch { BeaconsFoundTask(scanResults, manager).run() }
                        }

                        // 退場したビーコンの確認
                        manager.checkExitedBeacons();

                        // ワイルドカードカードリストのクリーンアップ
                        manager.cleanupWildcardCards()

                        // コンフィグ更新
                        manager.refreshIfDue()
                    }
                }
            }

        }
    }

    companion object {
        private const val ACTION_PROCESS_UPDATES = "jp.valnerio.receiver.BleScanBroadcastReceiver.action.PROCESS_UPDATES"
    }
}
