/*
 * Foreground service whose notification is built by notifier from the current
 * ErrorNotificationStatus. It goes foreground on every start command and removes the notification
 * again when the status is NONE.
 */
package com.fenletia.jfw2.service

import android.content.Intent
import android.content.pm.ServiceInfo
import android.net.wifi.WifiManager
import android.os.IBinder
import base.ComponentService
import com.fenletia.jfw2.model.ErrorNotificationStatus
import com.fenletia.jfw2.notification.Notifier
import javax.inject.Inject

class NetworkSuggestionSettingService : ComponentService() {

    @Inject
    lateinit var wifiManager: WifiManager

    @Inject
    lateinit var notifier: Notifier

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        notifier.prepare()
    }

    override fun onDestroy() {
        super.onDestroy()
        stopForeground(true)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val status = ErrorNotificationStatus.checkStatus(
            this, wifiManager
        )

        try {
            this.startForeground(
                4, notifier.buildNotification(status),
                ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION
            )
        } catch (e: Exception) {
            // Any startForeground failure stops the service, and START_NOT_STICKY keeps it from
            // being recreated.
            stopSelf()
            return START_NOT_STICKY
        }
        // For NONE the service still called startForeground first, then removes the notification.
        // The service itself keeps running.
        if (status == ErrorNotificationStatus.NONE) {
            stopForeground(true)
        }
        return START_STICKY
    }

}
