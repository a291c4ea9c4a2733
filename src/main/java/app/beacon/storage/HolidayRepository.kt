/*
 * Stores holiday dates as strings in the Holiday table and answers whether a given date is among
 * them, sharing the beacon database's lock and access object.
 */
package app.beacon.storage

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import app.selvorio.BeaconDatabaseAccess

class HolidayRepository {
    val dbManager: BeaconDatabaseAccess = BeaconDatabaseAccess.provider.getInstance()

    companion object {
        private var instance: HolidayRepository? = null
        fun getInstance(): HolidayRepository =
            instance ?: synchronized(this) { instance ?: HolidayRepository().also { instance = it } }
    }

    /**
     * Returns true when at least one row has exactly this string. A null date makes the argument
     * binding throw, which the catch turns into false, as it does for any other failure.
     */
    fun isHoliday(date: String?): Boolean {
        synchronized(dbManager.lock) {
            var db: SQLiteDatabase? = null
            try {
                db = dbManager.database.readableDatabase
                db.rawQuery("SELECT * FROM Holiday WHERE date = ?", arrayOf(date)).use { c ->
                    return c.count > 0
                }
            } catch (_: Exception) {} finally { db?.close() }
        }
        return false
    }

    /** Replaces the stored holidays ("yyyy-MM-dd" dates) with the given list. */
    fun saveHolidays(dates: List<String>) {
        // Deletes every existing row and then inserts one row per date inside one
        // executeTransaction block, so an empty list clears the table.
        dbManager.executeTransaction { db ->
            db.delete("Holiday", null, null)
            for (date in dates) db.insertOrThrow("Holiday", null, ContentValues().apply { put("date", date) })
        }
    }
}
