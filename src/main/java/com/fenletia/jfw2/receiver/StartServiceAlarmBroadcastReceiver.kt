/*
 * Starts one of three foreground services chosen by the intent's "Type" extra and records
 * diagnostic keys in Crashlytics on each run. Every path, including a caught start failure, ends
 * by scheduling the next start alarm through the injected AlarmScheduler. startService is public
 * so that AlarmPermissionReceiver can call it on a new instance.
 */
package com.fenletia.jfw2.receiver

import app.support.AlarmScheduler
import android.app.ForegroundServiceStartNotAllowedException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletia.jfw2.service.MainService
import com.fenletia.jfw2.service.NetworkSuggestionSettingService
import com.fenletia.jfw2.service.PasspointService
import common.AppHelper
import app.config.DeviceInfo
import javax.inject.Inject

/**
 * StartServiceAlarmBroadcastReceiver クラス
 *
 * ファイル概要
 * アラーム毎に実行されるサービス起動処理の制御クラス。
 */
class StartServiceAlarmBroadcastReceiver : BroadcastReceiver() {
    @Inject
    lateinit var startServiceAlarmManager : AlarmScheduler
    @Inject
    lateinit var deviceInfo: DeviceInfo

    override fun onReceive(context: Context, intent: Intent) {
        startService(context, intent)
    }

    /**
     * サービス起動する制御メソッド
     * @param context コンテキスト
     * @param intent  インテント
     *
     * 処理概要
     * サービス起動する場合の制御を行う。
     * 起動タイプによってMainService/NetworkSuggestionSettingService/PasspointServiceを起動する。
     * （アラーム間隔のサービス起動時のタイプ値によって起動サービスを制御する。）
     */
    fun startService(context: Context, intent: Intent){
        // Must run before the lateinit deviceInfo and startServiceAlarmManager fields are used,
        // including on instances created outside onReceive.
        AppHelper.inject(context, this)

        // A missing extra yields 0, which matches no branch: no service starts, but the alarm is
        // still rescheduled.
        val startType = intent.getIntExtra("Type", 0)

        val crashlytics = FirebaseCrashlytics.getInstance()

        //デバック用ログ
        crashlytics.setCustomKey("isForeground", deviceInfo.isForeground)
        crashlytics.setCustomKey("startType", startType)

        // Types 1 and 3 both start MainService; type 2 starts NetworkSuggestionSettingService and
        // type 4 starts PasspointService.
        if(startType == 1 || startType == 3){
            crashlytics.setCustomKey("startServiceClassName", "MainService")

            val serviceIntent = Intent(context, MainService::class.java)
            try {
                // On Android 12 and later, a start from the background can throw this exception.
                // It is recorded instead of propagating, so the scheduling step below still runs.
                context.startForegroundService(serviceIntent)
            } catch (e : ForegroundServiceStartNotAllowedException){
                crashlytics.recordException(e)
            }

        } else if(startType == 2){
            //推奨ネットワークリスト制御処理
            crashlytics.setCustomKey("startServiceClassName", "NetworkSuggestionSettingService")

            val serviceIntent = Intent(context, NetworkSuggestionSettingService::class.java)
            try {
                context.startForegroundService(serviceIntent)
            } catch (e : ForegroundServiceStartNotAllowedException){
                crashlytics.recordException(e)
            }
        } else if(startType == 4){
            //パスポイントサービス制御処理
            crashlytics.setCustomKey("startServiceClassName", "PassPointService")

            val serviceIntent = Intent(context, PasspointService::class.java)
            try {
                context.startForegroundService(serviceIntent)
            } catch (e : ForegroundServiceStartNotAllowedException){
                crashlytics.recordException(e)
            }
        }

        //サービス起動予約セット
        startServiceAlarmManager.scheduleAlarm(context)
    }

    companion object
}
