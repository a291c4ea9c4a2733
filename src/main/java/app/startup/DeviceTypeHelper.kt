package app.startup

import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.util.JsonReader
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.fenletia.jfw2.model.UserSettings

/**
 * One instance serves several callback roles; kind only changes what apply does.
 */
class DeviceTypeHelper(val kind: Int) :
    z_2.a_2, db.g_2.a_2<Any, Any>, ca.a_2.a_3<Any>, k.a_2, OnCompleteListener<Any> {
    override fun a(context: Context): String {
        return when {
            // Checks run in order, so a device reporting several features gets the first match; no
            // match gives an empty string.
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
    override fun apply(o: Any): Any {
        return when (kind) {
            // Casts are unchecked: kind 1 with a non-Cursor, or any other kind with a non-String,
            // throws ClassCastException.
            1 -> (o as Cursor).count > 0
            else -> (o as String).length > 0
        }
    }

    override fun e(reader: JsonReader): Any {
        return ca.a_2.a(reader)
    }

    override fun onComplete(task: Task<Any>) {
        // Clears the pending flag whatever the task's outcome, success, failure or cancel.
        UserSettings.isTaskPending = false
    }
}
