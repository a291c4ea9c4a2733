/*
 * Caches detected beacons in the CachedBeacon table, turning each row into a CachedBeacon through
 * readBeacon and writing objects back through ContentValuesMapper. One shared instance comes from
 * getInstance. Every read and write holds dbManager.lock and closes the database it opened before
 * the lock is released. Any exception is swallowed, so reads fall back to an empty list, null or
 * 0, and writes change nothing. saveBeacon and touchBeacon look a row up first, under its own
 * lock. They then take the lock again to update that row by its _id or to insert a new one inside
 * a transaction.
 */
package app.beacon.storage

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import app.selvorio.BeaconDatabaseAccess
import app.local.content.CachedBeacon
import app.local.mapping.ContentValuesMapper

class BeaconCache {
    /**
     * Fetched once when the cache is constructed, so every call shares the same access object and
     * its lock.
     */
    val dbManager: BeaconDatabaseAccess = BeaconDatabaseAccess.provider.getInstance()
    /**
     * Returns the same object as dbManager.
     */
    val database: BeaconDatabaseAccess get() = dbManager

    companion object {
        private var instance: BeaconCache? = null
        /**
         * Creates the instance on first use and hands back that same object afterwards.
         */
        fun getInstance(): BeaconCache =
            instance ?: synchronized(this) { instance ?: BeaconCache().also { instance = it } }
    }

    /**
     * Reads the row the cursor is already on and never moves it, so the caller must position it
     * first. getColumnIndexOrThrow throws if any named column is absent. The values are passed by
     * position, so their order must match the CachedBeacon constructor.
     */
    fun readBeacon(cursor: Cursor): CachedBeacon {
        return CachedBeacon(
            cursor.getLong(cursor.getColumnIndexOrThrow("_id")),
            cursor.getString(cursor.getColumnIndexOrThrow("uuid")),
            cursor.getInt(cursor.getColumnIndexOrThrow("major")),
            cursor.getInt(cursor.getColumnIndexOrThrow("minor")),
            cursor.getString(cursor.getColumnIndexOrThrow("address")),
            cursor.getLong(cursor.getColumnIndexOrThrow("last_detected")),
            cursor.getInt(cursor.getColumnIndexOrThrow("rssi")),
            cursor.getDouble(cursor.getColumnIndexOrThrow("latitude")),
            cursor.getDouble(cursor.getColumnIndexOrThrow("longitude")),
            cursor.getDouble(cursor.getColumnIndexOrThrow("altitude")),
            cursor.getFloat(cursor.getColumnIndexOrThrow("accuracy")),
            cursor.getFloat(cursor.getColumnIndexOrThrow("vertical_accuracy")),
            cursor.getLong(cursor.getColumnIndexOrThrow("timelag")),
            cursor.getFloat(cursor.getColumnIndexOrThrow("detected_distance")),
            cursor.getLong(cursor.getColumnIndexOrThrow("beacon_id")),
            cursor.getLong(cursor.getColumnIndexOrThrow("wildcard_beacon_id"))
        )
    }

    /**
     * If a failure happens partway, the rows added before it are still returned, so the list can
     * be partial rather than empty.
     */
    fun getAllBeacons(): ArrayList<CachedBeacon> {
        val result = ArrayList<CachedBeacon>()
        // Every method here locks on the same object, which keeps them from overlapping with one
        // another.
        synchronized(dbManager.lock) {
            var db: SQLiteDatabase? = null
            try {
                db = dbManager.database.readableDatabase
                db.rawQuery("SELECT * from CachedBeacon", null)
                    .use { c -> while (c.moveToNext()) result.add(readBeacon(c)) }
            } catch (_: Exception) {} finally { db?.close() }
        }
        return result
    }

    /**
     * All four values must match exactly, and major and minor are bound as their decimal strings.
     * If several rows match, only the first one the cursor yields is returned.
     */
    fun findBeacon(major: Int, minor: Int, uuid: String, mac: String): CachedBeacon? {
        synchronized(dbManager.lock) {
            var db: SQLiteDatabase? = null
            try {
                db = dbManager.database.readableDatabase
                db.query(
                    "CachedBeacon", null,
                    "uuid=? AND major=? AND minor=? AND address=?",
                    arrayOf(uuid, major.toString(), minor.toString(), mac),
                    null, null, null, null
                ).use { c ->
                    return if (c.count > 0) { c.moveToFirst(); readBeacon(c) } else null
                }
            } catch (_: Exception) {} finally { db?.close() }
        }
        // Reached only when an exception was swallowed above.
        return null
    }

    fun findByBeaconId(beaconId: Long): CachedBeacon? {
        synchronized(dbManager.lock) {
            var db: SQLiteDatabase? = null
            try {
                db = dbManager.database.readableDatabase
                db.rawQuery(
                    "SELECT * from CachedBeacon WHERE beacon_id = ?",
                    arrayOf(beaconId.toString())
                ).use { c ->
                    return if (c.count > 0) { c.moveToFirst(); readBeacon(c) } else null
                }
            } catch (_: Exception) {} finally { db?.close() }
        }
        return null
    }

    /**
     * A failure also yields 0, which looks the same as an empty table.
     */
    fun count(): Int {
        var total = 0
        synchronized(dbManager.lock) {
            var db: SQLiteDatabase? = null
            try {
                db = dbManager.database.readableDatabase
                db.rawQuery("SELECT COUNT(*) from CachedBeacon", null).use { c ->
                    if (c.moveToNext()) total = c.getInt(0)
                }
            } catch (_: Exception) {} finally { db?.close() }
        }
        return total
    }

    /**
     * Upsert a beacon into the cache.  If [beaconId] is positive,
     * looks it up by beacon id; otherwise falls back to uuid/major/minor/mac match.
     */
    fun saveBeacon(
        beaconId: Long,
        uuid: String,
        major: Int,
        minor: Int,
        mac: String,
        rssi: Int,
        latitude: Double,
        longitude: Double,
        altitude: Double,
        accuracy: Float,
        verticalAccuracy: Float,
        timelag: Long,
        detectedDistance: Float,
        wildcardBeaconId: Long
    ) {
        // The lookup runs before this method takes the lock, and it closes its own connection. A
        // beaconId of 0 or below, for example 0, falls back to matching uuid, major, minor and
        // mac.
        val cached = if (beaconId > 0) findByBeaconId(beaconId)
                     else findBeacon(major, minor, uuid, mac)
        synchronized(dbManager.lock) {
            var db: SQLiteDatabase? = null
            try {
                db = dbManager.database.writableDatabase
                db?.beginTransaction()
                // The update path keeps the stored mac and beaconId. It overwrites the other
                // fields and sets lastDetected to the current time.
                if (cached != null) {
                    cached.uuid              = uuid
                    cached.major             = major
                    cached.minor             = minor
                    cached.rssi              = rssi
                    cached.lastDetected      = System.currentTimeMillis()
                    cached.latitude          = latitude
                    cached.longitude         = longitude
                    cached.altitude          = altitude
                    cached.accuracy          = accuracy
                    cached.verticalAccuracy  = verticalAccuracy
                    cached.timelag           = timelag
                    cached.detectedDistance  = detectedDistance
                    cached.wildcardBeaconId  = wildcardBeaconId
                    // Targets the row through the localId read back from the cursor, not through
                    // the lookup keys.
                    db!!.update(
                        "CachedBeacon", ContentValuesMapper.toContentValues(cached),
                        "_id = ?", arrayOf("${cached.localId}")
                    )
                } else {
                    val b = CachedBeacon().apply {
                        this.beaconId            = beaconId
                        this.uuid                = uuid
                        this.major               = major
                        this.minor               = minor
                        this.mac                 = mac
                        this.rssi                = rssi
                        this.lastDetected        = System.currentTimeMillis()
                        this.latitude            = latitude
                        this.longitude           = longitude
                        this.altitude            = altitude
                        this.accuracy            = accuracy
                        this.verticalAccuracy    = verticalAccuracy
                        this.timelag             = timelag
                        this.detectedDistance    = detectedDistance
                        this.wildcardBeaconId    = wildcardBeaconId
                    }
                    // insertOrThrow throws on a constraint failure. Because of that,
                    // setTransactionSuccessful is skipped and nothing is written.
                    db!!.insertOrThrow("CachedBeacon", null, ContentValuesMapper.toContentValues(b))
                }
                db!!.setTransactionSuccessful()
            } catch (_: Exception) {} finally {
                // endTransaction commits only if setTransactionSuccessful ran, and otherwise rolls
                // back. Its own exceptions are swallowed so the close below still runs.
                try { db?.endTransaction() } catch (_: Exception) {}
            }
            db?.close()
        }
    }

    /**
     * Only lastDetected changes. If no row matches, an empty transaction is opened and committed,
     * and nothing is written.
     */
    fun touchBeacon(major: Int, minor: Int, uuid: String, mac: String) {
        val cached = findBeacon(major, minor, uuid, mac)
        synchronized(dbManager.lock) {
            var db: SQLiteDatabase? = null
            try {
                db = dbManager.database.writableDatabase
                db?.beginTransaction()
                cached?.let {
                    it.lastDetected = System.currentTimeMillis()
                    db!!.update("CachedBeacon", ContentValuesMapper.toContentValues(it),
                                "_id = ?", arrayOf("${it.localId}"))
                }
                db!!.setTransactionSuccessful()
            } catch (_: Exception) {} finally {
                try { db?.endTransaction() } catch (_: Exception) {}
            }
            db?.close()
        }
    }
}
