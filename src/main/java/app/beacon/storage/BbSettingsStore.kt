/*
 * Keeps one row of settings in the BbSettings table and holds it in memory behind a lazily created
 * shared instance. Reads go through getSettings, which returns the cached object or loads the
 * first row inside a transaction, inserting and caching a default row when the table is empty.
 * Writes go through updateSettings, which first forces that load so the cache holds the row id. It
 * then writes only the non-null arguments to that row in one transaction and copies them onto the
 * cached object.
 */
package app.beacon.storage

import android.content.ContentValues
import android.database.Cursor
import app.selvorio.BeaconDatabaseAccess
import app.local.content.LocalBbSettings

private typealias L = LocalBbSettings

internal class BbSettingsStore() {

    ////////////////////////////////////////////////////////

    companion object {
        private var holder: BbSettingsStore? = null
        val instance: BbSettingsStore @JvmName("instanceValue") get() = getInstance()
        fun get(): BbSettingsStore = getInstance()

        /**
         * The first check skips the lock once the instance exists; the second check inside the
         * lock stops two threads that both saw null from each creating a store.
         */
        fun getInstance(): BbSettingsStore = holder ?: synchronized(this) {
            holder ?: BbSettingsStore().also { holder = it }
        }

        /**
         * Reads the cursor's current row by column name; getColumnIndexOrThrow throws if a column
         * is missing, and realmDataMigrated is true only when the stored integer is exactly 1.
         */
        fun fromCursor(cursor: Cursor): LocalBbSettings = LocalBbSettings(
            id = cursor.getInt(cursor.getColumnIndexOrThrow("_id")),
            apiKey = cursor.getString(cursor.getColumnIndexOrThrow("apiKey")),
            agreementTimeStamp = cursor.getLong(cursor.getColumnIndexOrThrow("agreementTimeStamp")),
            userId = cursor.getLong(cursor.getColumnIndexOrThrow("userId")),
            extra1 = cursor.getString(cursor.getColumnIndexOrThrow("extra1")),
            extra2 = cursor.getString(cursor.getColumnIndexOrThrow("extra2")),
            realmDataMigrated = cursor.getInt(cursor.getColumnIndexOrThrow("realmDataMigrated")) == 1,
        )

        fun updateSettings(
            store: BbSettingsStore,
            userId: Long? = null,
            apiKey: String? = null,
            agreementTimeStamp: Long? = null,
            extra1: String? = null,
            extra2: String? = null,
            realmDataMigrated: Boolean? = null
        ) {
            // Loading first makes cached hold the row, so its id can go into the WHERE clause and
            // the in-memory copy is changed along with the table.
            if (store.cached == null)
                store.getSettings() // Preload

            store.dbHelper.executeTransaction { db ->
                ContentValues().apply {
                    // A null argument means leave that column unchanged; each non-null one is both
                    // added to the update and set on the cached object.
                    userId?.let {
                        put("userId", it)
                        store.cached?.userId = it
                    }
                    apiKey?.let {
                        // An empty apiKey is skipped just like null, so this method never stores
                        // an empty key.
                        if (it.isNotEmpty()) {
                            put("apiKey", it)
                            store.cached?.apiKey = it
                        }
                    }
                    agreementTimeStamp?.let {
                        put("agreementTimeStamp", it)
                        store.cached?.agreementTimeStamp = it
                    }
                    extra1?.let {
                        put("extra1", it)
                        store.cached?.extra1 = it
                    }
                    extra2?.let {
                        put("extra2", it)
                        store.cached?.extra2 = it
                    }
                    realmDataMigrated?.let {
                        put("realmDataMigrated", it)
                        store.cached?.realmDataMigrated = it
                    }
                }.also { values ->
                    if (values.size() > 0) db.update(
                        "BbSettings",
                        values,
                        "_id = ?",
                        arrayOf(store.cached!!.id.toString())
                    )
                }
            }
        }
    }

    ////////////////////////////////////////////////////////

    val dbHelper: BeaconDatabaseAccess = BeaconDatabaseAccess.getInstance()
    /**
     * The cached settings row, null until the first getSettings call and set back to null when a
     * load fails.
     */
    private var cached: LocalBbSettings? = null
    val settings: LocalBbSettings @JvmName("settingsValue") get() = getSettings()

    /**
     * Passes this store to the companion version, which holds the shared logic.
     */
    fun updateSettings(
        userId: Long? = null,
        apiKey: String? = null,
        agreementTimeStamp: Long? = null,
        extra1: String? = null,
        extra2: String? = null,
        realmDataMigrated: Boolean? = null
    ) = updateSettings(this, userId, apiKey, agreementTimeStamp, extra1, extra2, realmDataMigrated)

    fun getSettings(): LocalBbSettings {
        // Once cached is set, reads never query the table again.
        if (cached != null)
            return cached!!

        dbHelper.executeTransaction { db ->
            db.rawQuery("SELECT * from BbSettings limit 1", null).also { cursor ->
                try {
                    // With LIMIT 1 the loop runs at most once, so cached gets the first row.
                    if (cursor.count > 0) {
                        while (cursor.moveToNext()) {
                            cached = fromCursor(cursor)
                        }
                    } else {
                        // An empty table gets the no-argument defaults, which are cached and
                        // inserted as the first row; insertOrThrow throws on failure, and the
                        // catch below handles that.
                        L().also { default ->
                            cached = default
                            ContentValues().apply {
                                put("apiKey", default.apiKey)
                                put("agreementTimeStamp", default.agreementTimeStamp)
                                put("userId", default.userId)
                                put("extra1", default.extra1)
                                put("extra2", default.extra2)
                                put("realmDataMigrated", default.realmDataMigrated)
                            }.also { values ->
                                db.insertOrThrow("BbSettings", null, values)
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Drop any unsaved default, close the cursor and pass the error on
                    cached = null
                    // The cursor is closed here too, so it is not left open when the error is
                    // rethrown.
                    cursor.close()
                    throw e
                }
                cursor.close()
            }
        }

        // The load above either set cached or threw.
        return cached!!
    }

}
