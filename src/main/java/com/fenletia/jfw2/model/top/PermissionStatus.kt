package com.fenletia.jfw2.model.top

import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import app.support.hasBackgroundLocation
import app.support.hasLocationPermissions
import app.support.isLocationServiceEnabled
import app.support.isWifiStateChangeAllowed

/**
 * What keeps the app from connecting on its own: each entry but ALL_ENABLED is one missing
 * permission or setting. Callers read the ordinals (1, 2 and 5 let registration complete), so the
 * order stays.
 */
enum class PermissionStatus {
    LOCATION_INVALID,
    BACKGROUND_LOCATION_INVALID,
    NOTIFICATION_INVALID,
    WIFI_SUGGESTION_INVALID,
    LOCATION_SERVICE_INVALID,
    ALL_ENABLED;

    companion object {
        /** Every missing permission or setting, in entry order; [ALL_ENABLED] when none is. */
        fun getInvalidStatusList(context: Context): List<PermissionStatus> {
            val invalid = listOfNotNull(
                LOCATION_INVALID.takeUnless { context.hasLocationPermissions },
                BACKGROUND_LOCATION_INVALID.takeUnless {
                    Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || context.hasBackgroundLocation
                },
                NOTIFICATION_INVALID.takeUnless {
                    NotificationManagerCompat.from(context).areNotificationsEnabled()
                },
                WIFI_SUGGESTION_INVALID.takeUnless {
                    Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || context.isWifiStateChangeAllowed
                },
                LOCATION_SERVICE_INVALID.takeUnless { context.isLocationServiceEnabled }
            )
            return invalid.ifEmpty { listOf(ALL_ENABLED) }
        }

        /** The first missing permission or setting, or [ALL_ENABLED]. */
        fun checkPermissionStatus(context: Context): PermissionStatus = getInvalidStatusList(context).first()

        fun isLocationGranted(statuses: List<PermissionStatus>) = LOCATION_INVALID !in statuses

        fun isNotificationGranted(statuses: List<PermissionStatus>) = NOTIFICATION_INVALID !in statuses

        fun isWifiSuggestionEnabled(statuses: List<PermissionStatus>) = WIFI_SUGGESTION_INVALID !in statuses
    }
}
