/*
 * Handles the location-log alarm. If the stored end date has passed, it cancels the alarm, clears
 * LocationLogManager.isRunning and stops. Otherwise it waits on four Singles, sends the config
 * response as the log request when it is not empty, clears isRunning and schedules the next alarm.
 */
package com.fenletia.jfw2.receiver

import io.reactivex.rxkotlin.addTo

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.activity.z_2
import com.fenletia.jfw2.model.UserSettings
import com.fenletia.jfw2.util.LocationLogManager
import common.AppHelper
import io.reactivex.rxkotlin.Singles
import io.reactivex.rxkotlin.subscribeBy
import java.util.Calendar
import java.util.Date
import javax.inject.Inject

/**
 * LocationLogAlarmBroadcastReceiver クラス
 *
 * ファイル概要
 * 位置情報ログ送信アラームの受信
 */
class LocationLogAlarmBroadcastReceiver : BroadcastReceiver() {
    @Inject
    lateinit var locationLogManager : LocationLogManager

    override fun onReceive(context: Context, intent: Intent) {
        runLocationLog(context)
    }

    /**
     * 位置情報ログ送信を実施するメソッド
     * @param context コンテキスト
     *
     * 処理概要
     * 位置情報ログの送信を処理する場合の制御を行う。
     */
    fun runLocationLog(context: Context){
        // Runs before every read of the lateinit locationLogManager, including on instances that
        // AlarmPermissionReceiver creates without a broadcast.
        AppHelper.inject(context, this)

        //①位置情報送信終了日時を過ぎているかチェック
        val locationLogEndTime = UserSettings.locationLogEndTime

        var isFuture = false

        // The end-date check runs only for an end time within 0..maxLocationLogEndTime inclusive;
        // for example, -1 skips it, leaving isFuture false so logging continues.
        if (locationLogEndTime >= 0 && locationLogEndTime <= locationLogManager.maxLocationLogEndTime) {

            val locationLogEndDate = UserSettings.locationLogEndDate

            val endDate = if (locationLogEndDate != null) {
                locationLogManager.dateFormat.parse(locationLogEndDate)
            } else {
                null
            }

            val endDateCal = Calendar.getInstance()

            if (endDate != null) {
                endDateCal.time = endDate
            }

            val baseDateCal = Calendar.getInstance()

            baseDateCal.time = Date()

            // isFuture becomes true only when the end date is strictly earlier than now.
            if (endDateCal.time.compareTo(baseDateCal.time) < 0) {
                isFuture = true
            }
        }

        if (isFuture) {
            //位置情報送信終了日時を過ぎている場合はアラームを解除し、位置情報ログ送信の制御はしない

            val managerContext = locationLogManager.context
            val intent = Intent(managerContext, LocationLogAlarmBroadcastReceiver::class.java)
            // cancel removes any alarm whose PendingIntent matches this receiver intent with
            // request code 0.
            val pendingIntent = PendingIntent.getBroadcast(
                managerContext,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            locationLogManager.alarmManager.cancel(pendingIntent)

            LocationLogManager.isRunning = false

            return
        }

        //②位置情報ログ送信
        val manager = locationLogManager
        (Singles.zip(
                z_2.A(manager.locationCollectPermission),
                manager.positioningRepository.getPositioningSystem(),
                manager.accuracyRepository.getLocationProviderAccuracy()
            ).zipWith(manager.configRepository.getConfig()) { logCollectSetting, configResponse ->
                //位置情報ログ送信リクエスト作成をZip
                Pair(logCollectSetting, configResponse)
            }.filter {
                //位置情報ログ送信リクエスト情報の有無チェック
                !it.second.isEmpty()
            }.map {
                // Only the config response reaches onSuccess; the other three values are dropped,
                // but an error in any of them goes to onError and no log is sent. An empty request
                // completes without calling onSuccess.
                it.second
            }.subscribeBy(
                onError = {
                    //取得に失敗した場合は位置情報ログ送信を行わない
                },
                onSuccess = { request ->
                    manager.sendLocationLog(request)
                }
            )).addTo(LocationLogManager.disposables)

        // Cleared right after subscribing, whatever the chain's outcome; setAlarm then schedules
        // the next run.
        LocationLogManager.isRunning = false

        //位置情報送信アラーム設定
        locationLogManager.setAlarm()
    }
}
