/*
 * Turns Wi-Fi scan-result broadcasts into a set of named networks with their signal levels and
 * hands that set to the presenter. Each broadcast builds a one-shot Rx Single whose subscription
 * joins a CompositeDisposable. onDestroy disposes that container and the presenter together; after
 * that, any subscription added to the container is disposed on addition.
 */
package com.fenletia.jfw2.receiver

import io.reactivex.rxkotlin.addTo

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.wifi.WifiManager
import androidx.core.content.ContextCompat
import appcore.Destroyable
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.connection.AuthView
import app.connection.WifiAuthPresenter
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import logging.Logger
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import app.util.ArrayUtils
import wifi.ScannedSsid

/**
 * WifiScanResultAvailableBroadcastReceiverクラス
 *
 * ファイル概要
 * Wi-Fi SCAN RESULT AVAILABLE BR
 */
class WifiScanResultAvailableBroadcastReceiver(
    val wifiManager: WifiManager,
    val presenter: WifiAuthPresenter,
) : BroadcastReceiver(), Destroyable {

    /** コンテナ */
    val disposables = CompositeDisposable()

    /**
     * 破棄処理
     */
    override fun onDestroy() {
        //自身の要素を解放
        disposables.dispose()
        //連携クラスを解放
        presenter.onDestroy()
    }

    /**
     * オーバーライドメソッド
     *
     * @param context     コンテキスト
     * @param intent      インテント
     *
     * 処理概要
     * スキャン結果から取得したSSIDリストを利用しpresenterの更新関数を呼び出す。
     */
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != WifiManager.SCAN_RESULTS_AVAILABLE_ACTION) return
        // Every permission in ArrayUtils.requiredPermissions must be granted; if any is missing,
        // the broadcast is ignored.
        if (!ArrayUtils.requiredPermissions.all{ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED})return

        //スキャン結果のSSIDを重複なしで通知
        (Single.just(
                wifiManager.scanResults
            ).map { scanResults ->
                scanResults.mapNotNull {
                    // Results whose SSID is empty or whitespace are dropped. distinctBy then keeps
                    // the first result for each SSID, so two "Cafe" entries at -70 and -50 yield
                    // only the one listed first, with its level.
                    if (!it.SSID.isBlank()) {
                        ScannedSsid(
                            ssid = it.SSID,
                            rssi = it.level
                        )
                    } else {
                        null
                    }
                }.distinctBy { it.ssid }.toSet()
            }.subscribeOn(Schedulers.io())
                .subscribeBy(
                    onError = ScanErrorHandler,
                    onSuccess = ScannedSsidsUpdater(presenter),
                )).addTo(disposables)
    }

    /**
     * Records a scan failure to Crashlytics and the log; nothing is passed to the presenter on
     * error.
     */
    private object ScanErrorHandler : Function1<Throwable, Unit> {
        override fun invoke(error: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(error)
            Logger.error("WifiScanResult error : $error")
        }
    }

    /**
     * スキャン済みSSIDの更新
     */
    private class ScannedSsidsUpdater(private val view: AuthView) : Function1<Set<ScannedSsid>, Unit> {
        /**
         * Runs on the io thread because the chain has no observeOn; the presenter is reached
         * through its AuthView type.
         */
        override fun invoke(list: Set<ScannedSsid>) {
            view.updateScannedSSIDs(list)
        }
    }

    companion object{
        const val DEFAULT_TYPE = 0
    }

}
