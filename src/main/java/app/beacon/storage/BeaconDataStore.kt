/*
 * Stores beacon, beacon-group, geofence, content, send-setting and user-group records in SQLite
 * and reads them back as linked objects. Each public save or update runs as one transaction inside
 * runInTransaction. Each public read takes the same dbManager.lock, opens a readable database,
 * turns any exception into a null or empty result and closes the database. The companion's static
 * helpers work on a database the caller already holds: readers rebuild an entity from the current
 * cursor row and follow its comma-separated id columns through further queries, while the orphan
 * cleaners delete rows that no such list references.
 */
package app.beacon.storage

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.text.TextUtils
import androidx.activity.z_2
import androidx.lifecycle.t0_2
import beacondb.BeaconMapper
import app.selvorio.BeaconDatabaseAccess
import cache.ContentCache
import app.local.content.ContentSendSetting
import app.local.content.Contents
import app.local.content.GeofenceInfo
import app.local.content.LocalBeaconGroup
import app.local.content.LocalTargetBeaconInfo
import app.local.content.LocalUserGroup
import event.GeofenceEvent
import drarinix.FieldArithmetic.toContentValues
import jp.valnerio.worker.api.Content
import jp.valnerio.worker.api.ContentSetting
import jp.valnerio.worker.api.Group
import jp.valnerio.worker.api.Usergroup
import jp.valnerio.worker.api.beacon.Beacon
import jp.valnerio.worker.api.downloadgroups.DownloadGroup
import java.util.Date
import usergroupdb.UserGroupMapper
import app.util.LibraryUtil

/**
 * SQLite-backed store for beacons, beacon groups, geofences, contents and user groups.
 */
class BeaconDataStore {

    /**
     * Shared access object. Its lock serialises the instance methods' reads and writes, and
     * getDatabase(dbManager) supplies the SQLite handle that each of those calls opens and closes.
     */
    @JvmField
    val dbManager = BeaconDatabaseAccess.getInstance()
    /**
     * Both getters return the same dbManager object under other names.
     */
    val databaseAccess: BeaconDatabaseAccess get() = dbManager
    val database: BeaconDatabaseAccess get() = dbManager

    // ── Write path ───────────────────────────────────────────────────────────

    fun saveGroups(groupList: List<Group>) {
        // Upserts each server group into BeaconGroup and skips groups with a negative id. The
        // stored group, if any, is loaded first with its contents and user groups resolved, so
        // fields this loop does not set keep their stored values in the object written back. A new
        // group starts from a default LocalBeaconGroup.
        runInTransaction { db ->
            for (g in groupList) {
                if (g.groupId < 0) continue
                val group = getBeaconGroup(db, g.groupId.toString()) ?: LocalBeaconGroup()
                group.id = g.groupId
                group.name = g.name
                group.extraInfo = g.extraInfo
                group.type = g.groupType.toString()
                // split(",") keeps empty pieces, so "" gives one empty entry and "4,,9" gives
                // ["4","","9"]. The readers skip empty ids through their isNotEmpty checks.
                group.contentIdList = g.contentIds.split(",")
                group.conditionalContentIdList = g.conditionalContentIds.split(",")
                group.userGroupIdList = g.usergroupIds.split(",")
                // replaceOrThrow removes any row with a conflicting key and inserts a fresh one. A
                // failure throws, which aborts the whole batch in runInTransaction.
                db.replaceOrThrow("BeaconGroup", null, z_2.u(group))
            }
        }
    }

    /**
     * Upserts each server beacon into TargetBeaconInfo. An existing row is read back through
     * readBeacon, so columns this loop does not set, such as downloadGroupBeacon and
     * wildcardDetected, keep their stored values. A new beacon starts from a default
     * LocalTargetBeaconInfo.
     */
    fun saveBeacons(beaconList: List<Beacon>) {
        runInTransaction { db ->
            for (b in beaconList) {
                var beacon = LocalTargetBeaconInfo()
                val cursor = db.rawQuery(
                    "SELECT * from TargetBeaconInfo WHERE _id = ?",
                    arrayOf(b.beaconId.toString())
                )
                // use closes the cursor before the next beacon's lookup, even when readBeacon
                // throws.
                cursor.use {
                    if (cursor.count > 0) {
                        cursor.moveToFirst()
                        beacon = readBeacon(db, cursor)
                    }
                }
                beacon.id = b.beaconId
                beacon.name = b.name
                // The uuid passes through LibraryUtil.formatUuid before storage, the same call
                // saveDownloadGroups makes for beacons it creates.
                beacon.uuid = LibraryUtil.formatUuid(b.uuid)
                beacon.major = b.major
                beacon.minor = b.minor
                beacon.address = b.address
                beacon.wildCardId = b.wildcardId
                beacon.priority = b.priority
                beacon.targetBeacon = b.isTargetbeacon
                beacon.longitude = b.longitude
                beacon.latitude = b.latitude
                beacon.altitude = b.altitude
                beacon.proximity = b.proximity
                beacon.contentPopupNg = b.isPopupNg
                beacon.attributesJson = b.attributesJson
                // Each server sync clears the last detection time; updateBeaconLastDetected sets
                // it again later.
                beacon.lastDetected = null
                beacon.beaconlistBeacon = true
                // groupIds is replaced outright rather than merged with appendId. Group ids that
                // saveDownloadGroups added are therefore dropped unless the server's list repeats
                // them.
                beacon.groupIds = b.groups
                db.replaceOrThrow("TargetBeaconInfo", null, BeaconMapper.toContentValues(beacon))
            }
        }
    }

    /**
     * Upserts each content into Contents. When the server sends a settings list, it also replaces
     * that content's send settings. The existing row is loaded through getContent, so fields not
     * set here stay in the object passed to the writer.
     */
    fun saveContents(contentList: List<Content>) {
        runInTransaction { db ->
            for (c in contentList) {
                val content = getContent(db, c.contentId.toString()) ?: Contents()
                content.localId = c.contentId
                content.contentUrl = c.contentUrlAndroid
                content.contentRichUrl = c.contentRichUrlAndroid
                content.contentImageUrl = c.contentImgUrlAndroid
                content.contentTitle = c.contentTitle
                content.contentMessage = c.contentMsg
                content.contentThumbnailRect = c.contentThumbnailRectAndroid
                content.contentPopupInterval = c.contentPopupInterval
                content.contentPopupEvent = c.contentPopupEvent
                content.contentBatteryThreshold = c.contentBatteryThreshold
                content.contentPubFrom = c.contentPubFrom
                content.contentPubTo = c.contentPubTo
                content.disabled = c.contentDisabled
                db.replaceOrThrow("Contents", null, t0_2.K(content))

                val settings = c.contentSettings
                // A null settings list leaves stored send settings untouched. An empty list
                // deletes them all and inserts none.
                if (settings != null) {
                    // Old settings are deleted first so that settings the server dropped do not
                    // linger. insertContentSendSettings then writes the new ones.
                    db.delete("ContentSendSetting",
                        "contents_id = ?",
                        arrayOf(c.contentId.toString()))
                    insertContentSendSettings(db, settings, c.contentId)
                }
            }
        }
    }

    /**
     * Stores each download group as a BeaconGroup row, then upserts the beacons and geofences
     * packed into it as slash-separated strings and tags each with the group id. A negative group
     * id skips the group together with its beacons and geofences.
     */
    fun saveDownloadGroups(groupList: List<DownloadGroup>) {
        runInTransaction { db ->
            for (dg in groupList) {
                if (dg.groupId < 0) continue
                // Group itself
                val group = getBeaconGroup(db, dg.groupId.toString()) ?: LocalBeaconGroup()
                group.id = dg.groupId
                group.name = dg.name
                group.extraInfo = dg.extraInfo
                group.type = dg.groupType.toString()
                group.contentIdList = dg.contentIds.split(",")
                group.conditionalContentIdList = dg.conditionalContentIds.split(",")
                group.userGroupIdList = dg.usergroupIds.split(",")
                db.replaceOrThrow("BeaconGroup", null, z_2.u(group))

                // Contained beacons: "beaconId/uuid/major/minor"
                for (item in dg.beacons) {
                    val parts = item.split("/")
                    // Entries without exactly four parts, or whose id, major or minor contain
                    // non-digits, are skipped silently. For example, "12/abc/1/-3" is skipped
                    // because of the minus sign.
                    if (parts.size != 4) continue
                    if (!TextUtils.isDigitsOnly(parts[0]) || !TextUtils.isDigitsOnly(parts[2]) || !TextUtils.isDigitsOnly(parts[3])) continue
                    // A digits-only part too long for Long or Int makes toLong or toInt throw.
                    // That rolls back the whole transaction, not just this entry.
                    val beaconId = parts[0].toLong()
                    val uuid = parts[1]
                    val major = parts[2].toInt()
                    val minor = parts[3].toInt()
                    var beacon = LocalTargetBeaconInfo()
                    val cursor = db.rawQuery(
                        "SELECT * from TargetBeaconInfo WHERE _id = ?",
                        arrayOf(beaconId.toString())
                    )
                    // An existing beacon keeps its stored uuid, major and minor. The parsed values
                    // are used only when the beacon is new.
                    cursor.use {
                        if (cursor.count > 0) {
                            cursor.moveToFirst()
                            beacon = readBeacon(db, cursor)
                        } else {
                            beacon.id = beaconId
                            beacon.uuid = LibraryUtil.formatUuid(uuid)
                            beacon.major = major
                            beacon.minor = minor
                        }
                    }
                    // Download-group beacons are always marked as target beacons, overriding any
                    // stored value.
                    beacon.targetBeacon = 1
                    beacon.downloadGroupBeacon = true
                    // appendId adds this group to the beacon's comma-separated groupIds without
                    // duplicating it. A beacon shared by several download groups therefore
                    // collects all their ids.
                    beacon.groupIds = appendId(dg.groupId, beacon.groupIds)
                    db.replaceOrThrow("TargetBeaconInfo", null, BeaconMapper.toContentValues(beacon))
                }

                // Contained geofences: "geofenceId/latitude/longitude/altitude/radius/..."
                for (item in dg.geofences) {
                    val parts = item.split("/")
                    if (parts.size != 6) continue
                    if (!TextUtils.isDigitsOnly(parts[0])) continue
                    val geofenceId = parts[0].toLong()
                    val latitude = parts[1].toDouble()
                    val longitude = parts[2].toDouble()
                    val altitude = parts[3].toDouble()
                    val radius = parts[4].toDouble()
                    var geofence = GeofenceInfo()
                    val cursor = db.rawQuery(
                        "SELECT * from GeofenceInfo WHERE _id = ?",
                        arrayOf(geofenceId.toString())
                    )
                    // An existing geofence is read back, so fields not set below, such as its
                    // name, notified flags and times, keep their stored values.
                    cursor.use {
                        if (cursor.count > 0) {
                            cursor.moveToFirst()
                            geofence = readGeofence(db, cursor)
                        }
                    }
                    geofence.localId = geofenceId
                    geofence.latitude = latitude
                    geofence.longitude = longitude
                    geofence.altitude = altitude
                    geofence.radius = radius
                    geofence.downloadGroupGeofence = true
                    // As with beacons, the group id is merged into the existing list instead of
                    // replacing it.
                    geofence.groupIds = appendId(dg.groupId, geofence.groupIds)
                    db.replaceOrThrow("GeofenceInfo", null, geofence.toContentValues())
                }
            }
        }
    }

    /**
     * Upserts each server user group, keyed by the pair of user-group id and owning group id,
     * which is how getUserGroup looks them up. Entries with either id negative are skipped.
     */
    fun saveUserGroups(userGroupList: List<Usergroup>) {
        runInTransaction { db ->
            for (ug in userGroupList) {
                if (ug.groupId < 0 || ug.usergroupId < 0) continue
                var userGroup = LocalUserGroup()
                val cursor = db.rawQuery(
                    "SELECT * from UserGroup WHERE _id = ? AND group_id = ?",
                    arrayOf(ug.usergroupId.toString(), ug.groupId.toString())
                )
                cursor.use {
                    if (cursor.count > 0) {
                        cursor.moveToFirst()
                        userGroup = readUserGroup(db, cursor)
                    }
                }
                userGroup.localId = ug.usergroupId
                userGroup.name = ug.name
                userGroup.extraInfo = ug.extraInfo
                userGroup.groupId = ug.groupId
                userGroup.contentIdList = ug.contentIds.split(",")
                userGroup.conditionalContentIdList = ug.conditionalContentIds.split(",")
                db.replaceOrThrow(
                    "UserGroup", null,
                    UserGroupMapper.toContentValues(userGroup),
                )
            }
        }
    }

    // ── Read path ────────────────────────────────────────────────────────────

    fun getContentById(contentId: Long): Contents? {
        // Returns the stored content with its send settings, or null when there is no row or any
        // exception occurs.
        var content: Contents? = null
        // This is the same lock runInTransaction holds, so the read waits while a save or update
        // of this store is running.
        synchronized(dbManager.lock) {
            var sqliteDb: SQLiteDatabase? = null
            try {
                // The database is opened for each call and closed after the try, even when the
                // query threw.
                sqliteDb = BeaconDatabaseAccess.getDatabase(dbManager).readableDatabase
                val cursor = sqliteDb.rawQuery(
                    "SELECT * from Contents WHERE _id = ?",
                    arrayOf(contentId.toString())
                )
                cursor.use {
                    if (cursor.count > 0) {
                        cursor.moveToFirst()
                        content = readContent(sqliteDb, cursor)
                    }
                }
            } catch (e: Exception) {
            }
            sqliteDb?.close()
        }
        return content
    }

    /**
     * Returns the beacon with its groups and their contents resolved through readBeacon, or null
     * when it is absent or on any exception.
     */
    fun getBeacon(beaconId: Long): LocalTargetBeaconInfo? {
        var beacon: LocalTargetBeaconInfo? = null
        synchronized(dbManager.lock) {
            var sqliteDb: SQLiteDatabase? = null
            try {
                sqliteDb = BeaconDatabaseAccess.getDatabase(dbManager).readableDatabase
                val cursor = sqliteDb.rawQuery(
                    "SELECT * from TargetBeaconInfo WHERE _id = ?",
                    arrayOf(beaconId.toString())
                )
                cursor.use {
                    if (cursor.count > 0) {
                        cursor.moveToFirst()
                        beacon = readBeacon(sqliteDb, cursor)
                    }
                }
            } catch (e: Exception) {
            }
            sqliteDb?.close()
        }
        return beacon
    }

    /**
     * Returns the geofence with its groups resolved, or null when it is absent or on error.
     * updateGeofence and isGeofenceEnabled both start from this read.
     */
    fun getGeofence(geofenceId: Long): GeofenceInfo? {
        var geofence: GeofenceInfo? = null
        synchronized(dbManager.lock) {
            var sqliteDb: SQLiteDatabase? = null
            try {
                sqliteDb = BeaconDatabaseAccess.getDatabase(dbManager).readableDatabase
                val cursor = sqliteDb.rawQuery(
                    "SELECT * from GeofenceInfo WHERE _id = ?",
                    arrayOf(geofenceId.toString())
                )
                cursor.use {
                    if (cursor.count > 0) {
                        cursor.moveToFirst()
                        geofence = readGeofence(sqliteDb, cursor)
                    }
                }
            } catch (e: Exception) {
            }
            sqliteDb?.close()
        }
        return geofence
    }

    /**
     * Reads every geofence row. An exception partway through returns the rows already added, so
     * the list can be partial rather than empty.
     */
    fun getAllGeofences(): ArrayList<GeofenceInfo> {
        val list = ArrayList<GeofenceInfo>()
        synchronized(dbManager.lock) {
            var sqliteDb: SQLiteDatabase? = null
            try {
                sqliteDb = BeaconDatabaseAccess.getDatabase(dbManager).readableDatabase
                val cursor = sqliteDb.rawQuery("SELECT * from GeofenceInfo", arrayOf<String>())
                cursor.use {
                    while (cursor.moveToNext()) {
                        list.add(readGeofence(sqliteDb, cursor))
                    }
                }
            } catch (e: Exception) {
            }
            sqliteDb?.close()
        }
        return list
    }

    /**
     * Reads every content with its send settings. As with getAllGeofences, an exception leaves
     * whatever was read before it in the list.
     */
    fun getAllContents(): ArrayList<Contents> {
        val list = ArrayList<Contents>()
        synchronized(dbManager.lock) {
            var sqliteDb: SQLiteDatabase? = null
            try {
                sqliteDb = BeaconDatabaseAccess.getDatabase(dbManager).readableDatabase
                val cursor = sqliteDb.rawQuery("SELECT * from Contents", arrayOf<String>())
                cursor.use {
                    while (cursor.moveToNext()) {
                        list.add(readContent(sqliteDb, cursor))
                    }
                }
            } catch (e: Exception) {
            }
            sqliteDb?.close()
        }
        return list
    }

    /**
     * True when at least one ExceededLimitContent row carries this content id. False when there is
     * none or on any exception. Only the row count is checked, and no column is read.
     */
    fun hasExceededLimitContent(contentId: Long): Boolean {
        var result = false
        synchronized(dbManager.lock) {
            var sqliteDb: SQLiteDatabase? = null
            try {
                sqliteDb = BeaconDatabaseAccess.getDatabase(dbManager).readableDatabase
                val cursor = sqliteDb.rawQuery(
                    "SELECT * from ExceededLimitContent WHERE exceededLimitContentId = ?",
                    arrayOf(contentId.toString())
                )
                cursor.use {
                    if (cursor.count > 0) {
                        result = true
                    }
                }
            } catch (e: Exception) {
            }
            sqliteDb?.close()
        }
        return result
    }

    // ── Geofence and beacon state ────────────────────────────────────────────

    fun isGeofenceEnabled(geofenceId: Long, event: GeofenceEvent): Boolean {
        // A geofence missing from the database counts as not enabled. ENTER maps to notifiedEnter,
        // EXIT maps to notifiedExit, and any other event yields false.
        val geofence = getGeofence(geofenceId) ?: return false
        return when (event) {
            GeofenceEvent.ENTER -> geofence.notifiedEnter
            GeofenceEvent.EXIT -> geofence.notifiedExit
            else -> false
        }
    }

    /**
     * Changes only the fields given as non-null, then rewrites the whole row with replace. For
     * example, updateGeofence(7, exit = true) sets notifiedExit and keeps every other field as
     * read. An unknown id returns without writing.
     */
    fun updateGeofence(
        geofenceId: Long,
        enter: Boolean? = null,
        exit: Boolean? = null,
        firstEnterTime: Long? = null,
        firstExitTime: Long? = null,
        lastExitTime: Long? = null,
    ) {
        val geofence = getGeofence(geofenceId) ?: return
        runInTransaction { db ->
            enter?.let { geofence.notifiedEnter = it }
            exit?.let { geofence.notifiedExit = it }
            firstEnterTime?.let { geofence.firstEnterTime = it }
            firstExitTime?.let { geofence.firstExitTime = it }
            lastExitTime?.let { geofence.lastExitTime = it }
            db.replaceOrThrow("GeofenceInfo", null, geofence.toContentValues())
        }
    }

    /**
     * Sets lastDetected to the current time and rewrites the full beacon row. An unknown id is
     * ignored.
     */
    fun updateBeaconLastDetected(beaconId: Long) {
        val beacon = getBeacon(beaconId) ?: return
        runInTransaction { db ->
            beacon.lastDetected = Date()
            db.replaceOrThrow("TargetBeaconInfo", null, BeaconMapper.toContentValues(beacon))
        }
    }

    /** The beacon group stored with id 0, if any. */
    /** Sets the conditional-content expiry of a stored content. */
    fun updateExpires(contentId: Long, expires: Long) {
        // Writes only conditional_content_expires for the given id. When no row matches, update
        // changes nothing and raises no error.
        runInTransaction { db ->
            db.update("Contents", ContentValues().apply { put("conditional_content_expires", expires) },
                "_id = ?", arrayOf(contentId.toString()))
        }
    }

    /**
     * Loads the BeaconGroup row with id 0. Passing 0L to readBeaconGroup means only user groups
     * stored with group_id 0 are attached.
     */
    fun getDefaultBeaconGroup(): LocalBeaconGroup? {
        var group: LocalBeaconGroup? = null
        synchronized(dbManager.lock) {
            var sqliteDb: SQLiteDatabase? = null
            try {
                sqliteDb = BeaconDatabaseAccess.getDatabase(dbManager).readableDatabase
                val cursor = sqliteDb.rawQuery(
                    "SELECT * from BeaconGroup WHERE _id = ?",
                    arrayOf("0")
                )
                cursor.use {
                    if (cursor.count > 0) {
                        cursor.moveToFirst()
                        group = readBeaconGroup(sqliteDb, cursor, 0L)
                    }
                }
            } catch (e: Exception) {
            }
            sqliteDb?.close()
        }
        return group
    }

    // ── Internal helpers ─────────────────────────────────────────────────────

    private inline fun runInTransaction(crossinline block: (SQLiteDatabase) -> Unit) {
        // Holds dbManager.lock for the whole transaction, so readers taking the same lock never
        // see a half-written batch. If the block throws, setTransactionSuccessful is skipped,
        // endTransaction rolls back every row of the batch, and the exception is not passed on to
        // the caller. The database is closed after every call.
        synchronized(dbManager.lock) {
            // Declared outside the try so that finally and close can see it. It stays null when
            // opening the database fails, and the safe calls then do nothing.
            var db: SQLiteDatabase? = null
            try {
                db = BeaconDatabaseAccess.getDatabase(dbManager).writableDatabase
                db.beginTransaction()
                block(db)
                db.setTransactionSuccessful()
            } catch (e: Exception) {
            } finally {
                try {
                    // endTransaction has its own try because it throws when no transaction was
                    // begun. Catching it here lets the close below still run.
                    db?.endTransaction()
                } catch (e: Exception) {
                }
            }
            db?.close()
        }
    }

    /**
     * Holds the lazily created shared store and the static helpers. The helpers take no lock and
     * open no transaction, so both belong to whichever method passed the database in.
     */
    companion object {
        @JvmField
        var instance: BeaconDataStore? = null

        /**
         * Double-checked creation: the fast path reads instance without locking, and the second
         * check inside synchronized stops two threads from each creating a store. Assigning
         * instance directly changes the store that the getters return.
         */
        val default: BeaconDataStore
            get() = instance ?: synchronized(this) {
                instance ?: BeaconDataStore().also { instance = it }
            }

        /**
         * getInstance and get both return default, so Java and Kotlin callers share one object.
         */
        @JvmStatic
        fun getInstance(): BeaconDataStore = default
        fun get(): BeaconDataStore = default

        /**
         * Upserts each setting under the given content id. An existing row with the same setting
         * id is read first, but all seven columns written come from the server setting and
         * contentId. When called from saveContents after its delete, a match can only be a row
         * owned by another content, which the replace then reassigns to this one.
         */
        @JvmStatic
        fun insertContentSendSettings(db: SQLiteDatabase, settings: List<ContentSetting>, contentId: Long) {
            for (setting in settings) {
                var entry = ContentSendSetting()
                val cursor = db.rawQuery(
                    "SELECT * from ContentSendSetting WHERE _id = ?",
                    arrayOf(setting.contentSendSettingId.toString())
                )
                cursor.use {
                    if (cursor.count > 0) {
                        cursor.moveToFirst()
                        entry = readContentSendSetting(cursor)
                    }
                }
                entry.localId = setting.contentSendSettingId
                entry.contentsId = contentId
                entry.nopopHoliday = setting.isNopopNatlholiday
                entry.nopopDate = setting.nopopDate
                entry.popupDay = setting.popupDay
                entry.popupStartTime = setting.popupStartTime
                entry.popupEndTime = setting.popupEndTime
                val values = ContentValues()
                values.put("_id", entry.localId)
                values.put("contents_id", entry.contentsId)
                values.put("popup_day", entry.popupDay)
                values.put("popup_start_time", entry.popupStartTime)
                values.put("popup_end_time", entry.popupEndTime)
                values.put("is_nopop_natlholiday", entry.nopopHoliday)
                values.put("nopop_date", entry.nopopDate)
                db.replaceOrThrow(
                    "ContentSendSetting",
                    null,
                    values,
                )
            }
        }

        /** Deletes contents that no beacon group or user group references any more. */
        @JvmStatic
        fun deleteOrphanContent(db: SQLiteDatabase) {
            // Takes the caller's open database and neither locks nor opens a transaction itself.
            // Both content_id_list and conditional_content_id_list are checked, so a content
            // listed in either one is kept.
            val cursor = db.rawQuery("SELECT * from Contents", arrayOf<String>())
            // Each stored list is matched with four patterns. For content 12, "3,12,40" matches
            // the ",12," pattern, "12,40" the leading one, "3,12" the trailing one and "12" the
            // equality. "3,112" matches none, so a partial digit match does not count as a
            // reference.
            while (cursor.moveToNext()) {
                val contentId = cursor.getLong(cursor.getColumnIndexOrThrow("_id"))
                val groupCursor = db.rawQuery(
                    "\n        SELECT EXISTS (\n            SELECT 1 \n            FROM BeaconGroup \n            WHERE content_id_list LIKE '%,$contentId,%' \n            OR content_id_list LIKE '$contentId,%' \n            OR content_id_list LIKE '%,$contentId' \n            OR content_id_list = '$contentId'\n            OR conditional_content_id_list LIKE '%,$contentId,%' \n            OR conditional_content_id_list LIKE '$contentId,%' \n            OR conditional_content_id_list LIKE '%,$contentId' \n            OR conditional_content_id_list = '$contentId'\n        )\n    ",
                    null
                )
                // EXISTS returns exactly one row holding 0 or 1, so moveToFirst and getInt(0) need
                // no count check.
                groupCursor.moveToFirst()
                val inBeaconGroup = groupCursor.getInt(0) != 0
                groupCursor.close()
                // A match in a beacon group skips the user-group query.
                var isOrphan = true
                if (inBeaconGroup) {
                    isOrphan = false
                } else {
                    val userGroupCursor = db.rawQuery(
                        "\n        SELECT EXISTS (\n            SELECT 1 \n            FROM UserGroup \n            WHERE content_id_list LIKE '%,$contentId,%' \n            OR content_id_list LIKE '$contentId,%' \n            OR content_id_list LIKE '%,$contentId' \n            OR content_id_list = '$contentId'\n            OR conditional_content_id_list LIKE '%,$contentId,%' \n            OR conditional_content_id_list LIKE '$contentId,%' \n            OR conditional_content_id_list LIKE '%,$contentId' \n            OR conditional_content_id_list = '$contentId'\n        )\n    ",
                        null
                    )
                    userGroupCursor.moveToFirst()
                    if (userGroupCursor.getInt(0) != 0) {
                        isOrphan = false
                    }
                    userGroupCursor.close()
                }
                // References from groups that are themselves orphans still count here. Cleaning
                // groups and user groups first lets one pass also remove contents that only those
                // groups listed.
                if (isOrphan) {
                    // The cache entry is removed first, then the content's send settings, then the
                    // content row itself.
                    ContentCache.remove(contentId)
                    db.delete("ContentSendSetting", "contents_id = ?", arrayOf(contentId.toString()))
                    db.delete("Contents", "_id = ?", arrayOf(contentId.toString()))
                }
            }
            cursor.close()
        }

        /** Deletes beacon groups that no beacon or geofence references any more. */
        @JvmStatic
        fun deleteOrphanGroup(db: SQLiteDatabase) {
            // Keeps a beacon group when any beacon or geofence lists its id in group_ids, using
            // the same four patterns as deleteOrphanContent. References from user groups are not
            // checked.
            val cursor = db.rawQuery("SELECT * from BeaconGroup", arrayOf<String>())
            while (cursor.moveToNext()) {
                val groupId = cursor.getLong(cursor.getColumnIndexOrThrow("_id"))
                val beaconCursor = db.rawQuery(
                    "\n        SELECT EXISTS (\n            SELECT 1 \n            FROM TargetBeaconInfo \n            WHERE group_ids LIKE '%,$groupId,%' \n            OR group_ids LIKE '$groupId,%' \n            OR group_ids LIKE '%,$groupId' \n            OR group_ids = '$groupId'\n        )\n    ",
                    null
                )
                beaconCursor.moveToFirst()
                val inBeacon = beaconCursor.getInt(0) != 0
                beaconCursor.close()
                var isOrphan = true
                // A match among beacons skips the geofence query.
                if (inBeacon) {
                    isOrphan = false
                } else {
                    val geofenceCursor = db.rawQuery(
                        "\n        SELECT EXISTS (\n            SELECT 1 \n            FROM GeofenceInfo \n            WHERE group_ids LIKE '%,$groupId,%' \n            OR group_ids LIKE '$groupId,%' \n            OR group_ids LIKE '%,$groupId' \n            OR group_ids = '$groupId'\n        )\n    ",
                        null
                    )
                    geofenceCursor.moveToFirst()
                    if (geofenceCursor.getInt(0) != 0) {
                        isOrphan = false
                    }
                    geofenceCursor.close()
                }
                if (isOrphan) {
                    // Only the BeaconGroup row is deleted. Running deleteOrphanUserGroup
                    // afterwards drops user groups that only this group listed.
                    db.delete("BeaconGroup", "_id = ?", arrayOf(groupId.toString()))
                }
            }
            cursor.close()
        }

        /** Deletes user groups that no beacon group references any more. */
        @JvmStatic
        fun deleteOrphanUserGroup(db: SQLiteDatabase) {
            // Deletes a user group when no BeaconGroup lists its id in usergroup_id_list. The
            // group_id column is not consulted, and deleting by _id alone removes every row with
            // that id.
            val cursor = db.rawQuery("SELECT * from UserGroup", arrayOf<String>())
            while (cursor.moveToNext()) {
                val userGroupId = cursor.getLong(cursor.getColumnIndexOrThrow("_id"))
                val groupCursor = db.rawQuery(
                    "\n        SELECT EXISTS (\n            SELECT 1 \n            FROM BeaconGroup \n            WHERE usergroup_id_list LIKE '%,$userGroupId,%' \n            OR usergroup_id_list LIKE '$userGroupId,%' \n            OR usergroup_id_list LIKE '%,$userGroupId' \n            OR usergroup_id_list = '$userGroupId'\n        )\n    ",
                    null
                )
                groupCursor.moveToFirst()
                // Only one table can reference a user group, so one EXISTS query decides.
                val isOrphan = groupCursor.getInt(0) == 0
                groupCursor.close()
                if (isOrphan) {
                    db.delete("UserGroup", "_id = ?", arrayOf(userGroupId.toString()))
                }
            }
            cursor.close()
        }

        // ── Cursor → entity readers ──

        @JvmStatic
        fun readBeacon(db: SQLiteDatabase, cursor: Cursor): LocalTargetBeaconInfo {
            // Builds a beacon from the current row and resolves each id in group_ids through
            // getBeaconGroup. That call loads each group's contents, send settings and user
            // groups, so one beacon read can issue many queries. Ids with no matching group row
            // are left out of groups but stay in groupIds.
            val groups = ArrayList<LocalBeaconGroup>()
            val groupIdsString = cursor.getString(cursor.getColumnIndexOrThrow("group_ids"))
            // Each piece is queried on its own, so a value of "4,9" costs two group lookups plus
            // whatever those groups resolve in turn.
            for (groupId in groupIdsString.split(",")) {
                val group = getBeaconGroup(db, groupId)
                if (group != null) groups.add(group)
            }
            val lastDetectedEpochSec = cursor.getLong(cursor.getColumnIndexOrThrow("last_detected"))
            // last_detected holds whole seconds. A stored 90 becomes Date(90000), and 0 or a
            // negative value becomes null.
            val lastDetected = if (lastDetectedEpochSec > 0) Date(1000 * lastDetectedEpochSec) else null
            // The flag columns are stored as integers and count as true only when they equal 1.
            return LocalTargetBeaconInfo(
                id = cursor.getLong(cursor.getColumnIndexOrThrow("_id")),
                wildCardId = cursor.getLong(cursor.getColumnIndexOrThrow("wildcard_id")),
                name = cursor.getString(cursor.getColumnIndexOrThrow("name")),
                uuid = cursor.getString(cursor.getColumnIndexOrThrow("uuid")),
                major = cursor.getInt(cursor.getColumnIndexOrThrow("major")),
                minor = cursor.getInt(cursor.getColumnIndexOrThrow("minor")),
                longitude = cursor.getDouble(cursor.getColumnIndexOrThrow("longitude")),
                latitude = cursor.getDouble(cursor.getColumnIndexOrThrow("latitude")),
                altitude = cursor.getDouble(cursor.getColumnIndexOrThrow("altitude")),
                address = cursor.getString(cursor.getColumnIndexOrThrow("address")),
                proximity = cursor.getInt(cursor.getColumnIndexOrThrow("proximity")),
                lastDetected = lastDetected,
                priority = cursor.getInt(cursor.getColumnIndexOrThrow("priority")),
                targetBeacon = cursor.getInt(cursor.getColumnIndexOrThrow("target_beacon")),
                contentPopupNg = cursor.getInt(cursor.getColumnIndexOrThrow("content_popup_ng")),
                groups = groups,
                groupIds = groupIdsString,
                attributesJson = cursor.getString(cursor.getColumnIndexOrThrow("attributes_json")),
                wildcardDetected = cursor.getInt(cursor.getColumnIndexOrThrow("wildcard_detected")) == 1,
                downloadGroupBeacon = cursor.getInt(cursor.getColumnIndexOrThrow("downloadgroup_beacon")) == 1,
                beaconlistBeacon = cursor.getInt(cursor.getColumnIndexOrThrow("beaconlist_beacon")) == 1,
            )
        }

        @JvmStatic
        fun readGeofence(db: SQLiteDatabase, cursor: Cursor): GeofenceInfo {
            // Resolves group_ids into LocalBeaconGroup objects the same way readBeacon does.
            // groupIds keeps the raw string so appendId can extend it later.
            val groups = ArrayList<LocalBeaconGroup>()
            val groupIdsString = cursor.getString(cursor.getColumnIndexOrThrow("group_ids"))
            for (groupId in groupIdsString.split(",")) {
                val group = getBeaconGroup(db, groupId)
                if (group != null) groups.add(group)
            }
            return GeofenceInfo(
                id = cursor.getLong(cursor.getColumnIndexOrThrow("_id")),
                name = cursor.getString(cursor.getColumnIndexOrThrow("name")),
                longitude = cursor.getDouble(cursor.getColumnIndexOrThrow("longitude")),
                latitude = cursor.getDouble(cursor.getColumnIndexOrThrow("latitude")),
                altitude = cursor.getDouble(cursor.getColumnIndexOrThrow("altitude")),
                radius = cursor.getDouble(cursor.getColumnIndexOrThrow("address")),
                notifiedEnter = cursor.getInt(cursor.getColumnIndexOrThrow("proximity")) == 1,
                notifiedExit = cursor.getInt(cursor.getColumnIndexOrThrow("last_detected")) == 1,
                firstEnterTime = cursor.getLong(cursor.getColumnIndexOrThrow("priority")),
                firstExitTime = cursor.getLong(cursor.getColumnIndexOrThrow("target_beacon")),
                lastExitTime = cursor.getLong(cursor.getColumnIndexOrThrow("last_exit_time")),
                beaconlistGeofence = cursor.getInt(cursor.getColumnIndexOrThrow("beaconlist_geofence")) == 1,
                downloadGroupGeofence = cursor.getInt(cursor.getColumnIndexOrThrow("downloadgroup_geofence")) == 1,
                groupIds = groupIdsString,
                groups = groups,
            )
        }

        /**
         * Builds a group from the current row and resolves its three comma-separated id columns:
         * contents and conditional contents through getContent, and user groups through
         * getUserGroup restricted to groupId. A user group stored under another group is therefore
         * not attached. The id-list fields keep every split piece, including empty ones, while the
         * resolved lists hold only ids that have a row.
         */
        @JvmStatic
        fun readBeaconGroup(db: SQLiteDatabase, cursor: Cursor, groupId: Long): LocalBeaconGroup {
            val contentIdListString = cursor.getString(cursor.getColumnIndexOrThrow("content_id_list"))
            val conditionalContentIdListString = cursor.getString(cursor.getColumnIndexOrThrow("conditional_content_id_list"))
            val userGroupIdListString = cursor.getString(cursor.getColumnIndexOrThrow("usergroup_id_list"))

            val contents = ArrayList<Contents>()
            for (contentId in contentIdListString.split(",")) {
                val content = getContent(db, contentId)
                if (content != null) contents.add(content)
            }
            val conditionalContents = ArrayList<Contents>()
            for (contentId in conditionalContentIdListString.split(",")) {
                val content = getContent(db, contentId)
                if (content != null) conditionalContents.add(content)
            }
            val userGroups = ArrayList<LocalUserGroup>()
            for (userGroupId in userGroupIdListString.split(",")) {
                val userGroup = getUserGroup(db, userGroupId, groupId)
                if (userGroup != null) userGroups.add(userGroup)
            }
            return LocalBeaconGroup(
                id = cursor.getLong(cursor.getColumnIndexOrThrow("_id")),
                name = cursor.getString(cursor.getColumnIndexOrThrow("name")),
                type = cursor.getString(cursor.getColumnIndexOrThrow("type")),
                extraInfo = cursor.getString(cursor.getColumnIndexOrThrow("extra_info")),
                contents = contents,
                conditionalContents = conditionalContents,
                userGroups = userGroups,
                contentIdList = contentIdListString.split(","),
                conditionalContentIdList = conditionalContentIdListString.split(","),
                userGroupIdList = userGroupIdListString.split(","),
            )
        }

        /**
         * Maps the current row's seven columns into a ContentSendSetting without further queries.
         * The cursor must already be positioned on a row.
         */
        @JvmStatic
        fun readContentSendSetting(cursor: Cursor): ContentSendSetting {
            return ContentSendSetting(
                id = cursor.getLong(cursor.getColumnIndexOrThrow("_id")),
                contentsId = cursor.getLong(cursor.getColumnIndexOrThrow("contents_id")),
                popupDay = cursor.getString(cursor.getColumnIndexOrThrow("popup_day")),
                popupStartTime = cursor.getString(cursor.getColumnIndexOrThrow("popup_start_time")),
                popupEndTime = cursor.getString(cursor.getColumnIndexOrThrow("popup_end_time")),
                isNopopNatlholiday = cursor.getInt(cursor.getColumnIndexOrThrow("is_nopop_natlholiday")),
                nopopDate = cursor.getString(cursor.getColumnIndexOrThrow("nopop_date")),
            )
        }

        /**
         * Builds a content from the current row and loads all its send settings with a second
         * query on the same database while the outer cursor stays open.
         */
        @JvmStatic
        fun readContent(db: SQLiteDatabase, cursor: Cursor): Contents {
            val contentId = cursor.getLong(cursor.getColumnIndexOrThrow("_id"))
            val sendSettings = ArrayList<ContentSendSetting>()
            val settingsCursor = db.rawQuery(
                "SELECT * from ContentSendSetting WHERE contents_id = ?",
                arrayOf(contentId.toString())
            )
            settingsCursor.use {
                while (settingsCursor.moveToNext()) {
                    sendSettings.add(readContentSendSetting(settingsCursor))
                }
            }
            return Contents(
                id = contentId,
                contentUrl = cursor.getString(cursor.getColumnIndexOrThrow("content_url")),
                contentRichUrl = cursor.getString(cursor.getColumnIndexOrThrow("content_rich_url")),
                contentImageUrl = cursor.getString(cursor.getColumnIndexOrThrow("content_image_url")),
                contentTitle = cursor.getString(cursor.getColumnIndexOrThrow("content_title")),
                contentMessage = cursor.getString(cursor.getColumnIndexOrThrow("content_message")),
                contentThumbnailRect = cursor.getString(cursor.getColumnIndexOrThrow("content_thumbnail_rect")),
                contentPopupInterval = cursor.getInt(cursor.getColumnIndexOrThrow("content_popup_interval")),
                contentPopupEvent = cursor.getInt(cursor.getColumnIndexOrThrow("content_popup_event")),
                contentBatteryThreshold = cursor.getFloat(cursor.getColumnIndexOrThrow("battery_threshold")),
                contentPubFrom = cursor.getString(cursor.getColumnIndexOrThrow("content_pub_from")),
                contentPubTo = cursor.getString(cursor.getColumnIndexOrThrow("content_pub_to")),
                conditionalContentExpires = cursor.getLong(cursor.getColumnIndexOrThrow("conditional_content_expires")),
                disabled = cursor.getInt(cursor.getColumnIndexOrThrow("disabled")),
                sendSettings = sendSettings,
            )
        }

        /**
         * Nearest beacon of [list] to the given position, preferring beacons that belong to a group.
         * Without a position (both -1.0) the last beacon with an empty address is returned.
         */
        @JvmStatic
        fun findNearestBeacon(list: ArrayList<LocalTargetBeaconInfo>, latitude: Double, longitude: Double): LocalTargetBeaconInfo? {
            // Only beacons with at least one resolved group are considered, and when none has one,
            // the whole list is used. With A ungrouped and close and B grouped and far, B is
            // returned.
            var filtered = ArrayList<LocalTargetBeaconInfo>()
            for (beacon in list) {
                if (beacon.groups.size > 0) {
                    filtered.add(beacon)
                }
            }
            if (filtered.size <= 0) {
                filtered = ArrayList(list)
            }

            var nearest: LocalTargetBeaconInfo? = null
            // The loop does not stop at the first match, which is why the last one wins. It
            // returns null when no beacon has an empty address.
            if (latitude == -1.0 && longitude == -1.0) {
                for (beacon in filtered) {
                    if (beacon.address.isEmpty()) {
                        nearest = beacon
                    }
                }
                return nearest
            }

            // Strict less-than keeps the first beacon on a tie, and an empty list leaves nearest
            // null.
            var lowestDistance = Double.MAX_VALUE
            for (beacon in filtered) {
                val distance = LibraryUtil.haversineDistance(latitude, longitude, beacon.latitude, beacon.longitude)
                if (distance < lowestDistance) {
                    lowestDistance = distance
                    nearest = beacon
                }
            }
            return nearest
        }

        /**
         * Groups of all [beacons], each group id only once.
         */
        @JvmStatic
        fun distinctContents(beacons: ArrayList<LocalTargetBeaconInfo>): ArrayList<LocalBeaconGroup> {
            // Order follows the beacons and then their groups. The first object met for an id is
            // kept and later copies are ignored. Each check scans the result list, so the cost
            // grows with the number of groups times the number of distinct groups.
            val groups = ArrayList<LocalBeaconGroup>()
            for (beacon in beacons) {
                for (group in beacon.groups) {
                    if (!groups.any { it.id == group.id }) {
                        groups.add(group)
                    }
                }
            }
            return groups
        }

        /**
         * Returns null for an empty id without querying, which covers the empty pieces split(",")
         * yields. A found row is read with its own id as the user-group filter.
         */
        @JvmStatic
        fun getBeaconGroup(db: SQLiteDatabase, id: String): LocalBeaconGroup? {
            var beaconGroup: LocalBeaconGroup? = null
            if (id.isNotEmpty()) {
                val cursor = db.rawQuery(
                    "SELECT * from BeaconGroup WHERE _id = ?",
                    arrayOf(id)
                )
                cursor.use {
                    if (cursor.count > 0) {
                        cursor.moveToFirst()
                        beaconGroup = readBeaconGroup(db, cursor, id.toLong())
                    }
                }
            }
            return beaconGroup
        }

        /**
         * Matches on both the user-group id and the owning group id, as saveUserGroups stores
         * them. Empty ids return null without a query.
         */
        private fun getUserGroup(db: SQLiteDatabase, id: String, groupId: Long): LocalUserGroup? {
            var userGroup: LocalUserGroup? = null
            if (id.isNotEmpty()) {
                val cursor = db.rawQuery(
                    "SELECT * from UserGroup WHERE _id = ? AND group_id = ?",
                    arrayOf(id, groupId.toString())
                )
                cursor.use {
                    if (cursor.count > 0) {
                        cursor.moveToFirst()
                        userGroup = readUserGroup(db, cursor)
                    }
                }
            }
            return userGroup
        }

        /**
         * Uses the same empty-id shortcut as getBeaconGroup. A found row is read with its send
         * settings through readContent.
         */
        @JvmStatic
        fun getContent(db: SQLiteDatabase, id: String): Contents? {
            var content: Contents? = null
            if (id.isNotEmpty()) {
                val cursor = db.rawQuery(
                    "SELECT * from Contents WHERE _id = ?",
                    arrayOf(id)
                )
                cursor.use {
                    if (cursor.count > 0) {
                        cursor.moveToFirst()
                        content = readContent(db, cursor)
                    }
                }
            }
            return content
        }

        /**
         * Resolves both content id lists through getContent and drops ids with no Contents row,
         * while the raw lists are kept as split.
         */
        @JvmStatic
        fun readUserGroup(db: SQLiteDatabase, cursor: Cursor): LocalUserGroup {
            val contentIdListString = cursor.getString(cursor.getColumnIndexOrThrow("content_id_list"))
            val conditionalContentIdListString = cursor.getString(cursor.getColumnIndexOrThrow("conditional_content_id_list"))
            val contents = ArrayList<Contents>()
            for (contentId in contentIdListString.split(",")) {
                val content = getContent(db, contentId)
                if (content != null) contents.add(content)
            }
            val conditionalContents = ArrayList<Contents>()
            for (contentId in conditionalContentIdListString.split(",")) {
                val content = getContent(db, contentId)
                if (content != null) conditionalContents.add(content)
            }
            return LocalUserGroup(
                id = cursor.getLong(cursor.getColumnIndexOrThrow("_id")),
                name = cursor.getString(cursor.getColumnIndexOrThrow("name")),
                extraInfo = cursor.getString(cursor.getColumnIndexOrThrow("extra_info")),
                groupId = cursor.getLong(cursor.getColumnIndexOrThrow("group_id")),
                contents = contents,
                conditionalContents = conditionalContents,
                contentIdList = contentIdListString.split(","),
                conditionalContentIdList = conditionalContentIdListString.split(","),
            )
        }

        /** The contents of all the given beacons, each content once. */
        @JvmStatic
        fun mergeContents(beacons: List<LocalTargetBeaconInfo>): List<Contents> =
            beacons.flatMap { it.contents }.distinctBy { it.localId }

        /**
         * Adds groupId to a comma-separated list unless it is already a whole entry. Matching is
         * per entry, not by substring: appendId(1, "3,12") gives "3,12,1", and appendId(12,
         * "3,12") returns "3,12" unchanged. appendId(5, "") gives "5", because no comma is added
         * to an empty buffer.
         */
        @JvmStatic
        fun appendId(groupId: Long, ids: String): String {
            val idStr = groupId.toString()
            if (ids.split(",").contains(idStr)) return ids
            val buffer = StringBuilder(ids)
            if (buffer.isNotEmpty()) buffer.append(",")
            buffer.append(groupId)
            return buffer.toString()
        }
    }
}
