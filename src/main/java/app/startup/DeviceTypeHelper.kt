/*
 * Holds three unrelated roles that share only kind: a device type label taken from system
 * features, a non-empty test whose input type depends on kind, and a completion listener that
 * resets a user setting.
 */
package app.startup

import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.fenletia.jfw2.model.UserSettings

class DeviceTypeHelper(val kind: Int) : OnCompleteListener<Void> {
    /**
     * Features are checked in the order TV, watch, automotive, embedded, and the first match wins.
     * A plain phone or tablet gets an empty string.
     */
    fun a(context: Context): String {
        return when {
            context.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEVISION) -> {
                "tv"
            }
            context.packageManager.hasSystemFeature(PackageManager.FEATURE_WATCH) -> {
                "watch"
            }
            context.packageManager.hasSystemFeature(PackageManager.FEATURE_AUTOMOTIVE) -> {
                "auto"
            }
            context.packageManager.hasSystemFeature(PackageManager.FEATURE_EMBEDDED) -> {
                "embedded"
            }
            else -> {
                ""
            }
        }
    }

    // kind 1 は Cursor の件数、それ以外は文字列が空でないかを返す
    fun apply(o: Any): Any {
        return when (kind) {
            // An input of the wrong type for the kind throws ClassCastException.
            1 -> (o as Cursor).count > 0
            else -> (o as String).length > 0
        }
    }

    override fun onComplete(task: Task<Void>) {
        // Clears the review-dialog flag whatever the task's outcome, success, failure or cancel.
        UserSettings.needOpenReviewDialog = false
    }
}
