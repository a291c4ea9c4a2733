/*
 * On Android 12 and later, reacts to a change in exact-alarm permission by calling the
 * service-start logic and then the location-log logic of the two alarm receivers directly on new
 * instances.
 */
package com.fenletia.jfw2.receiver

import android.app.AlarmManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build

/**
 * Android 12（API31）以上：「正確なアラーム」の利用権限変更イベントを受信するBR
 *
 * Action（android.app.action.SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED）を受け取り
 * サービス再開・位置情報ログ送信を試みる。
 */
class AlarmPermissionReceiver : BroadcastReceiver() {
    /**
     * オーバーライドメソッド
     *
     * @param context     コンテキスト
     * @param intent      インテント
     *
     * 処理概要
     * Android 12（API31）以上かつ指定のActionで位置ログ送信・サービス起動する。
     */
    override fun onReceive(context: Context, intent: Intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
            intent.action == AlarmManager.ACTION_SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED
        ) {
            // startService reads the "Type" extra from this permission broadcast; without one, the
            // default 0 starts no service and only reschedules.
            StartServiceAlarmBroadcastReceiver().startService(context, intent)
            LocationLogAlarmBroadcastReceiver().runLocationLog(context)
        }
    }
}
