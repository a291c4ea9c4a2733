package com.fenletia.jfw2.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.app.NotificationCompat
import app.wifi.AccessPointInfo
import com.fenletia.jfw2.model.ErrorNotificationStatus
import com.fenletia.jfw2.model.UserSettings
import com.fenletia.jw2.R

/**
 * The app's notifications: the login results of the auto-connect engine (id 2, replaced by each
 * new one and cleared by the top page), the suggestion-setting error shown by the foreground
 * service, and push messages. Login results follow the notification settings.
 */
class Notifier(val context: Context, val notificationManager: NotificationManager) {

    /** Creates the channels; safe to call again. */
    fun prepare() {
        listOf(
            CHANNEL_COMMUNICATION to R.string.notification_channel_communication,
            CHANNEL_ERROR to R.string.notification_channel_error,
            CHANNEL_INFORMATION to R.string.notification_channel_information
        ).forEach { (id, name) ->
            notificationManager.createNotificationChannel(
                NotificationChannel(id, context.getString(name), NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
    }

    /** The foreground notification of the suggestion-setting service for [status]. */
    fun buildNotification(status: ErrorNotificationStatus): Notification {
        val body = when (status) {
            ErrorNotificationStatus.WIFI_DISABLED -> R.string.notification_error_wifi_disabled
            ErrorNotificationStatus.SUGGESTION_NOT_ALLOWED -> R.string.notification_error_suggestion_not_allowed
            ErrorNotificationStatus.LOCATION_DISABLED -> R.string.notification_error_location_disabled
            ErrorNotificationStatus.LOCATION_PERMISSION_DENIED -> R.string.notification_error_location_permission_denied
            ErrorNotificationStatus.NONE -> R.string.notification_process_working_body
        }
        return builder(CHANNEL_ERROR, context.getString(R.string.notification_error_title), context.getString(body))
            .setOngoing(status != ErrorNotificationStatus.NONE)
            .setContentIntent(activityIntent(launchIntent(), REQUEST_ERROR))
            .build()
    }

    fun notifyCommunicationStart(ssidMaster: AccessPointInfo, redirectUrl: String) {
        if (!UserSettings.isCheckedNotifyAnything || !UserSettings.isCheckedNotifyWhenCommunicated) return
        val target = if (redirectUrl.isNotEmpty()) Intent(Intent.ACTION_VIEW, Uri.parse(redirectUrl)) else launchIntent()
        notifyCommunication(
            context.getString(R.string.notification_communication_start_title, ssidMaster.ssid),
            context.getString(R.string.notification_communication_start_body), target
        )
    }

    fun notifyCommunicationCountOver(ssid: String, apiStatus: String?) = notifyFailure(
        context.getString(R.string.notification_communication_count_over_title, ssid),
        context.getString(R.string.notification_communication_count_over_body, apiStatus)
    )

    fun notifyEvilTwin(ssid: String) = notifyFailure(
        context.getString(R.string.notification_evil_twin_title, ssid),
        context.getString(R.string.notification_evil_twin_body)
    )

    fun notifyCommunicationFailedAccountNotFound(apiStatus: String?) = notifyFailure(
        context.getString(R.string.notification_account_not_found_title),
        context.getString(R.string.notification_account_not_found_body, apiStatus)
    )

    fun notifyCommunicationFailedWithError(ssid: String, apiStatus: String?) = notifyFailure(
        context.getString(R.string.notification_communication_failed_title, ssid),
        context.getString(R.string.notification_communication_failed_body, apiStatus)
    )

    fun notifyDisconnected(ssid: String) = notifyFailure(
        context.getString(R.string.notification_disconnected_title, ssid),
        context.getString(R.string.notification_disconnected_body)
    )

    /**
     * A push message; tapping it goes through AdjustActivity, which tracks the open and then opens
     * the app (or the push's intentUrl) with the message's data as extras.
     */
    fun norleMexTitleAndBodyNotification(title: String, body: String, bundle: Bundle, requestCode: Int) {
        val tap = Intent(context, AdjustActivity::class.java).putExtras(bundle).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val notification = builder(CHANNEL_INFORMATION, title, body)
            .setAutoCancel(true)
            .setContentIntent(activityIntent(tap, requestCode))
            .build()
        notificationManager.notify(ID_PUSH, notification)
    }

    private fun notifyFailure(title: String, body: String) {
        if (!UserSettings.isCheckedNotifyAnything || !UserSettings.isCheckedNotifyWhenCommunicationFailed) return
        notifyCommunication(title, body, launchIntent())
    }

    private fun notifyCommunication(title: String, body: String, target: Intent) {
        val notification = builder(CHANNEL_COMMUNICATION, title, body)
            .setAutoCancel(true)
            .setContentIntent(activityIntent(target, REQUEST_COMMUNICATION))
            .build()
        notificationManager.notify(ID_COMMUNICATION, notification)
    }

    private fun builder(channel: String, title: String, body: String) =
        NotificationCompat.Builder(context, channel)
            .setSmallIcon(R.drawable.ic_notification_sys_s_icon)
            .setContentTitle(title)
            .setContentText(body)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))

    private fun launchIntent(): Intent =
        (context.packageManager.getLaunchIntentForPackage(context.packageName) ?: Intent().setPackage(context.packageName))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    private fun activityIntent(intent: Intent, requestCode: Int): PendingIntent =
        PendingIntent.getActivity(context, requestCode, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

    companion object {
        const val CHANNEL_COMMUNICATION = "100_channel_communication"
        const val CHANNEL_ERROR = "300_channel_error"
        const val CHANNEL_INFORMATION = "400_channel_information"
        const val ID_COMMUNICATION = 2
        const val ID_PUSH = 6
        private const val REQUEST_COMMUNICATION = 2
        private const val REQUEST_ERROR = 4
    }
}
