/*
 * Defines the SQLite schema for beacon, geofence, content, settings and log data, and migrates
 * older databases to it. SQLiteOpenHelper opens the file at schema version 10. A missing file goes
 * through onCreate, which builds the whole current schema in one pass. A file stored at a lower
 * version goes through onUpgrade, which replays each step from that version onward.
 * BeaconDatabaseAccess creates one instance and keeps it in the companion's instance field.
 */
package app.selvorio

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * Passing null as the cursor factory gives the platform's default cursors; raising the version
 * number is what makes existing installs run onUpgrade, so each new migration step needs a higher
 * number here.
 */
class BeaconDatabaseHelper(context: Context) :
    SQLiteOpenHelper(
        context,
        "baeconbank_sdk.db",
        null,
        10
    ), AutoCloseable {
    override fun close() {
        super.close()
        super.close()
    }

    /**
     * Runs only for a new database and creates all sixteen tables directly in their version-10
     * layout, so a fresh install never runs the ALTER statements and a new column has to be added
     * both here and as a step in onUpgrade.
     */
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE BbSettings (_id INTEGER PRIMARY KEY,apiKey TEXT,agreementTimeStamp INTEGER,userId INTEGER,extra1 TEXT,extra2 TEXT,realmDataMigrated INTEGER)")
        db.execSQL("CREATE TABLE UserStatus (_id INTEGER PRIMARY KEY,last_lon REAL,last_lat REAL,last_alt REAL,last_accuracy REAL,location_time INTEGER,range_id INTEGER,beacon_update_lon REAL,beacon_update_lat REAL,last_location_request_time INTEGER,last_scan_start_time INTEGER,last_check_exit_time INTEGER,last_check_user_status_time INTEGER,last_beacon_list_update_time INTEGER,user_status INTEGER,apikey_authorized INTEGER,last_verticalAccuracy REAL,last_send_logs_time INTEGER,location_distance_threshold REAL,mask_beacon_id INTEGER,mask_rssi INTEGER,attribute_params TEXT,updating_beaconlist INTEGER,last_sdk_version TEXT,last_geofence_start_time INTEGER,sendlog_error_count INTEGER,appset_id TEXT,changed_extra INTEGER,downloadgroups_expires INTEGER,content_send_limit_expires INTEGER,last_check_dlgeofence_lat REAL,last_check_dlgeofence_lng REAL)")
        db.execSQL("CREATE TABLE SdkConfig (_id INTEGER PRIMARY KEY,is_security_mode INTEGER,is_detect_shared_beacon INTEGER,is_terms_agreed INTEGER,is_agreement_not_required INTEGER,disable_behavior_log INTEGER,scan_duration INTEGER,scan_interval INTEGER,geofence_duration INTEGER,geofence_interval INTEGER,locationlog_interval INTEGER,correct_imm REAL,correct_near REAL,scan_by_distance_interval INTEGER,get_status_interval INTEGER,disable_realtime_sendlogs INTEGER,max_number_of_logs INTEGER,disable_location_on_exitlog INTEGER,ble_scan_mode INTEGER,location_priority INTEGER,location_interval_millis INTEGER,location_fastest_interval_millis INTEGER,send_logs_interval INTEGER,update_beacons_interval INTEGER,disable_unlisted_beacon_inquiries INTEGER,conditional_content_request_interval INTEGER,conditional_content_location_valid_period INTEGER,enable_debug_mode INTEGER,beacon_list_json TEXT,location_min_update_distance_meters REAL,record_useragent_flg INTEGER,record_location_stay_log INTEGER,geofence_reenter_interval INTEGER)")
        db.execSQL("CREATE TABLE TargetBeaconInfo (_id INTEGER PRIMARY KEY,wildcard_id INTEGER,name TEXT,uuid TEXT,major INTEGER,minor INTEGER,latitude REAL,longitude REAL,altitude REAL,address TEXT,proximity TEXT,last_detected INTEGER,priority INTEGER,target_beacon INTEGER,content_popup_ng INTEGER,group_ids TEXT,attributes_json TEXT,wildcard_detected INTEGER,downloadgroup_beacon INTEGER,beaconlist_beacon INTEGER)")
        // downloadgroup_geofence and beaconlist_geofence carry a DEFAULT here, so rows inserted
        // without them read 0 on fresh installs just as on upgraded ones.
        db.execSQL("CREATE TABLE GeofenceInfo (_id INTEGER PRIMARY KEY,name TEXT,latitude REAL,longitude REAL,altitude REAL,address REAL,proximity INTEGER,last_detected INTEGER,priority INTEGER,target_beacon INTEGER,group_ids TEXT,downloadgroup_geofence INTEGER DEFAULT 0,beaconlist_geofence INTEGER DEFAULT 0,last_exit_time INTEGER)")
        db.execSQL("CREATE TABLE BeaconGroup (_id INTEGER PRIMARY KEY,name TEXT,type TEXT,extra_info TEXT,content_id_list TEXT,usergroup_id_list TEXT,conditional_content_id_list TEXT)")
        // The composite key (_id, group_id) lets the same _id appear once per group; the version-4
        // step rebuilds older tables into this form.
        db.execSQL("CREATE TABLE UserGroup (_id INTEGER,name TEXT,extra_info TEXT,group_id INTEGER,content_id_list TEXT,conditional_content_id_list TEXT,PRIMARY KEY(_id, group_id))")
        db.execSQL("CREATE TABLE Contents (_id INTEGER PRIMARY KEY,content_url TEXT,content_rich_url TEXT,content_image_url TEXT,content_title TEXT,content_message TEXT,content_thumbnail_rect TEXT,content_popup_interval INTEGER,content_popup_event INTEGER,battery_threshold REAL,content_pub_from TEXT,content_pub_to TEXT,conditional_content_expires INTEGER,disabled INTEGER)")
        db.execSQL("CREATE TABLE ContentSendSetting (_id INTEGER PRIMARY KEY,contents_id INTEGER,popup_day TEXT,popup_start_time TEXT,popup_end_time TEXT,is_nopop_natlholiday INTEGER,nopop_date TEXT)")
        db.execSQL("CREATE TABLE CachedBeacon (_id INTEGER PRIMARY KEY,uuid TEXT,major INTEGER,minor INTEGER,address TEXT,last_detected INTEGER,rssi INTEGER,latitude REAL,longitude REAL,altitude REAL,accuracy REAL,vertical_accuracy REAL,timelag INTEGER,detected_distance REAL,beacon_id INTEGER,wildcard_beacon_id INTEGER)")
        // Holiday has no key column, so the same date string can be stored more than once.
        db.execSQL("CREATE TABLE Holiday (date TEXT)")
        db.execSQL("CREATE TABLE BeaconLog (_id INTEGER PRIMARY KEY,log_kind INTEGER,event_kind INTEGER,date_time INTEGER,beacon_id INTEGER,noticed INTEGER,latitude REAL,longitude REAL,accuracy_horizontal REAL,accuracy_vertical REAL,timelag INTEGER,uuid TEXT,major INTEGER,minor INTEGER,address TEXT,altitude REAL,timezone TEXT,rssi INTEGER,group_ids TEXT,debug TEXT,wildcard_beacon_id INTEGER,detected_distance REAL)")
        db.execSQL("CREATE TABLE ContentsLog (_id INTEGER PRIMARY KEY,log_category INTEGER,contents_id INTEGER,beacon_id INTEGER,group_id INTEGER,usergroup_id INTEGER,detected_time INTEGER,timezone TEXT,latitude REAL,longitude REAL,altitude REAL,accuracy_horizontal REAL,accuracy_vertical REAL,timelag INTEGER,battery_level REAL)")
        db.execSQL("CREATE TABLE LocationLog (_id INTEGER PRIMARY KEY,event_kind INTEGER,latitude REAL,longitude REAL,altitude REAL,acch REAL,acca REAL,location_date INTEGER,local_time INTEGER,timezone TEXT,debug TEXT)")
        db.execSQL("CREATE TABLE ExceededLimitContent (exceededLimitContentId INTEGER)")
        db.execSQL("CREATE TABLE UnqueriedBeacon (_id INTEGER PRIMARY KEY,uuid TEXT,major INTEGER,minor INTEGER,address TEXT,first_detected INTEGER,last_detected INTEGER,wildcard_beacon_id INTEGER,latitude REAL,longitude REAL,altitude REAL,accuracy_horizontal REAL,accuracy_vertical REAL,timelag INTEGER,rssi INTEGER,power INTEGER)")
    }

    /**
     * Each block tests only oldVersion and the blocks run in ascending order, so every step above
     * the stored version runs once in sequence; for example, a file at version 6 runs the steps
     * for 7, 8, 9 and 10. SQLiteOpenHelper wraps this call in a transaction, so a failing
     * statement leaves the file at its old version.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        "onUpgrade oldVersion:$oldVersion newVersion:$newVersion"
        // ALTER TABLE ADD with a DEFAULT fills that value into every existing row, so groups
        // stored before this step read an empty string rather than NULL.
        if (oldVersion < 2) {
            db.execSQL("ALTER TABLE BeaconGroup ADD conditional_content_id_list TEXT DEFAULT ''")
            db.execSQL("ALTER TABLE UserGroup ADD conditional_content_id_list TEXT DEFAULT ''")
        }
        if (oldVersion < 3) {
            db.execSQL("ALTER TABLE Contents ADD conditional_content_expires INTEGER DEFAULT 0")
            db.execSQL("ALTER TABLE SdkConfig ADD conditional_content_request_interval INTEGER DEFAULT 0")
            db.execSQL("ALTER TABLE SdkConfig ADD conditional_content_location_valid_period INTEGER DEFAULT 0")
        }
        // SQLite's ALTER TABLE cannot add a primary key, so the table is copied to UserGroup_temp,
        // dropped, recreated with the (_id, group_id) key and refilled.
        if (oldVersion < 4) {
            val oldCursor = db.rawQuery("SELECT * FROM UserGroup", arrayOf())
            "元レコード数: " + oldCursor.getCount()
            while (oldCursor.moveToNext()) {
                oldCursor.getLong(oldCursor.getColumnIndexOrThrow("_id")).toString() + " " + oldCursor.getLong(
                    oldCursor.getColumnIndexOrThrow(
                        "group_id"
                    )
                ).toString() + " " + oldCursor.getString(oldCursor.getColumnIndexOrThrow("name")) + " " + oldCursor.getString(
                    oldCursor.getColumnIndexOrThrow("extra_info")
                ) + " [" + oldCursor.getString(
                    oldCursor.getColumnIndexOrThrow("content_id_list")
                ) + "]"
            }
            oldCursor.close()
            db.execSQL("CREATE TABLE UserGroup_temp (_id INTEGER,name TEXT,extra_info TEXT,group_id INTEGER,content_id_list TEXT,conditional_content_id_list TEXT)")
            // INSERT ... SELECT without a target column list fills columns by position, so the
            // SELECT names them in the order both CREATE statements declare.
            db.execSQL("INSERT INTO UserGroup_temp SELECT _id, name, extra_info, group_id, content_id_list, conditional_content_id_list FROM UserGroup")
            // The drop happens only after the copy exists in UserGroup_temp, which holds the data
            // until the refill.
            db.execSQL("DROP TABLE IF EXISTS UserGroup")
            db.execSQL("CREATE TABLE UserGroup (_id INTEGER,name TEXT,extra_info TEXT,group_id INTEGER,content_id_list TEXT,conditional_content_id_list TEXT,PRIMARY KEY(_id, group_id))")
            // Rows that share an (_id, group_id) pair break the new key and make this statement
            // throw, which ends the upgrade.
            db.execSQL("INSERT INTO UserGroup SELECT _id, name, extra_info, group_id, content_id_list, conditional_content_id_list FROM UserGroup_temp")
            db.execSQL("DROP TABLE IF EXISTS UserGroup_temp")
            val newCursor = db.rawQuery("SELECT * FROM UserGroup", arrayOf())
            "新レコード数: " + newCursor.getCount()
            while (newCursor.moveToNext()) {
                newCursor.getLong(newCursor.getColumnIndexOrThrow("_id")).toString() + " " + newCursor.getLong(
                    newCursor.getColumnIndexOrThrow(
                        "group_id"
                    )
                ).toString() + " " + newCursor.getString(newCursor.getColumnIndexOrThrow("name")) + " " + newCursor.getString(
                    newCursor.getColumnIndexOrThrow("extra_info")
                ) + " [" + newCursor.getString(
                    newCursor.getColumnIndexOrThrow("content_id_list")
                ) + "]"
            }
            newCursor.close()
        }
        if (oldVersion < 5) {
            db.execSQL("ALTER TABLE UserStatus ADD downloadgroups_expires INTEGER DEFAULT 0")
            db.execSQL("ALTER TABLE TargetBeaconInfo ADD downloadgroup_beacon INTEGER DEFAULT 0")
            db.execSQL("ALTER TABLE UserStatus ADD content_send_limit_expires INTEGER DEFAULT 0")
            // Tables added in a version are created inside that version's block; onCreate builds
            // them as well, so a new database never reaches this statement.
            db.execSQL("CREATE TABLE ExceededLimitContent (exceededLimitContentId INTEGER)")
        }
        if (oldVersion < 6) {
            db.execSQL("ALTER TABLE SdkConfig ADD enable_debug_mode INTEGER DEFAULT 0")
            db.execSQL("ALTER TABLE SdkConfig ADD beacon_list_json TEXT DEFAULT ''")
            db.execSQL("ALTER TABLE SdkConfig ADD location_min_update_distance_meters REAL DEFAULT 0.0")
        }
        if (oldVersion < 7) {
            db.execSQL("ALTER TABLE Contents ADD battery_threshold REAL DEFAULT 0.0")
            db.execSQL("ALTER TABLE ContentsLog ADD battery_level REAL DEFAULT 0.0")
        }
        if (oldVersion < 8) {
            db.execSQL("ALTER TABLE SdkConfig ADD record_useragent_flg INTEGER DEFAULT 0")
        }
        if (oldVersion < 9) {
            db.execSQL("ALTER TABLE Contents ADD disabled INTEGER DEFAULT 0")
        }
        if (oldVersion < 10) {
            db.execSQL("ALTER TABLE GeofenceInfo ADD downloadgroup_geofence INTEGER DEFAULT 0")
            db.execSQL("ALTER TABLE GeofenceInfo ADD beaconlist_geofence INTEGER DEFAULT 0")
            db.execSQL("ALTER TABLE TargetBeaconInfo ADD beaconlist_beacon INTEGER DEFAULT 0")
            // record_location_stay_log is the only column in these steps whose default is 1, so
            // settings rows that already exist start with it set; the onCreate definition declares
            // no default for it.
            db.execSQL("ALTER TABLE SdkConfig ADD record_location_stay_log INTEGER DEFAULT 1")
            db.execSQL("ALTER TABLE SdkConfig ADD geofence_reenter_interval INTEGER DEFAULT 0")
            db.execSQL("ALTER TABLE UserStatus ADD last_check_dlgeofence_lat REAL DEFAULT 0.0")
            db.execSQL("ALTER TABLE UserStatus ADD last_check_dlgeofence_lng REAL DEFAULT 0.0")
            db.execSQL("ALTER TABLE GeofenceInfo ADD last_exit_time INTEGER DEFAULT 0")
            // This definition repeats the UnqueriedBeacon table in onCreate and has to match it
            // column for column.
            db.execSQL("CREATE TABLE UnqueriedBeacon (_id INTEGER PRIMARY KEY,uuid TEXT,major INTEGER,minor INTEGER,address TEXT,first_detected INTEGER,last_detected INTEGER,wildcard_beacon_id INTEGER,latitude REAL,longitude REAL,altitude REAL,accuracy_horizontal REAL,accuracy_vertical REAL,timelag INTEGER,rssi INTEGER,power INTEGER)")
            // Cached beacons stored before this step read 0 for wildcard_beacon_id.
            db.execSQL("ALTER TABLE CachedBeacon ADD wildcard_beacon_id INTEGER DEFAULT 0")
        }

    }

    companion object {
        /**
         * Holds the one helper that BeaconDatabaseAccess.getDatabase creates; that method checks
         * and sets it while synchronized on this companion object, and a write made elsewhere
         * without that lock could race its check.
         */
        var instance: BeaconDatabaseHelper? = null

    }
}
