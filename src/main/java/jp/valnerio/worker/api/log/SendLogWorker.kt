package jp.valnerio.worker.api.log

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.activity.z_2
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.beacon.storage.BbSettingsStore
import app.beacon.storage.UserStatusStore
import app.selvorio.BeaconDatabaseAccess
import app.util.HttpUtil
import org.json.JSONArray
import org.json.JSONObject
import java.net.URLEncoder

/**
 * Uploads the beacon, contents and location logs (each table's rows as a JSON array, form field
 * named after the table) and deletes the uploaded rows once the server answers "ok".
 */
class SendLogWorker(context: Context, workerParameters: WorkerParameters) : Worker(context, workerParameters) {
    init {
        BeaconDatabaseAccess.setAppContext(context)
    }

    override fun doWork(): Result {
        val settings = BbSettingsStore.getInstance().getSettings()
        if (settings.apiKey.isEmpty() || settings.userId == 0L) {
            return Result.failure(workDataOf(SendLogOutputKeys.FAILURE_REASON.key to "Not register device."))
        }
        val access = BeaconDatabaseAccess.getInstance()
        val logs = TABLES.associateWith { table -> access.execute { db -> rows(db, table) } }
        if (logs.values.all { it.length() == 0 }) return Result.success()

        val params = "key=${settings.apiKey}&userdevice_id=${settings.userId}" + logs.entries.joinToString("") {
            "&${it.key.lowercase()}=" + URLEncoder.encode(it.value.toString(), "UTF-8")
        }
        val body = ResponseBody.fromJson(HttpUtil.postParameter(z_2.s, params))
            ?: return Result.failure(workDataOf(SendLogOutputKeys.FAILURE_REASON.key to z_2.Q))
        if (!body.status.equals("ok", ignoreCase = true)) {
            return Result.failure(workDataOf(SendLogOutputKeys.FAILURE_REASON.key to body.message))
        }
        access.executeTransaction { db ->
            for ((table, sent) in logs) {
                for (i in 0 until sent.length()) {
                    db.delete(table, "_id = ?", arrayOf(sent.getJSONObject(i).get("_id").toString()))
                }
            }
        }
        UserStatusStore.getInstance().updateUserStatus(lastSendLogsTime = System.currentTimeMillis(), sendlogErrorCount = 0)
        return Result.success()
    }

    private fun rows(db: SQLiteDatabase, table: String): JSONArray = JSONArray().also { array ->
        db.rawQuery("SELECT * FROM $table", null).use { cursor ->
            while (cursor.moveToNext()) {
                array.put(JSONObject().apply {
                    for (i in 0 until cursor.columnCount) {
                        put(cursor.getColumnName(i), when (cursor.getType(i)) {
                            Cursor.FIELD_TYPE_INTEGER -> cursor.getLong(i)
                            Cursor.FIELD_TYPE_FLOAT -> cursor.getDouble(i)
                            Cursor.FIELD_TYPE_NULL -> JSONObject.NULL
                            else -> cursor.getString(i)
                        })
                    }
                })
            }
        }
    }

    companion object {
        private val TABLES = listOf("BeaconLog", "ContentsLog", "LocationLog")
    }
}
