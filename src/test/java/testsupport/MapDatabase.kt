package testsupport

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.fenletia.jfw2.model.user.UserLanguageType

/**
 * Writes the user's-language map database the Room DAO opens: two area providers (1 TOWN_FREE_WIFI, 2 RAIL_WIFI) and
 * one spot per row of [spots] (id, provider, name, lat, lng).
 */
fun mapDatabase(context: Context, spots: List<Array<Any>>) {
    val file = context.getDatabasePath(UserLanguageType.localeTypeOnMapDB.databaseName)
    file.parentFile!!.mkdirs()
    file.delete()
    SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
        listOf(
            "CREATE TABLE `WIFISPOTS` (`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `WIFISPOT_DETAIL_ID` INTEGER NOT NULL, `AREA_PROVIDER_ID` INTEGER NOT NULL, `AREA_CATEGORY` INTEGER NOT NULL, `LAT` REAL NOT NULL, `LNG` REAL NOT NULL)",
            "CREATE TABLE `WIFISPOT_DETAILS` (`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `AREA_PROVIDER_ID` INTEGER NOT NULL, `NAME_BY_LANG` TEXT)",
            "CREATE TABLE `AREA_PROVIDERS` (`ID` INTEGER NOT NULL, `SSID` TEXT NOT NULL, `BUSINESS_CATEGORY` INTEGER NOT NULL, `AREA_SIGN` TEXT NOT NULL, `DISPLAY_USAGE_LIMIT_BY_LANG` TEXT, PRIMARY KEY(`ID`))",
            "CREATE TABLE `DATABASE_VERSIONS` (`ID` INTEGER NOT NULL, `VERSION_CODE` TEXT NOT NULL, `LAST_UPDATED_AT` TEXT NOT NULL, PRIMARY KEY(`ID`))",
            "CREATE TABLE room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)"
        ).forEach(db::execSQL)
        db.execSQL("INSERT INTO room_master_table (id, identity_hash) VALUES (?, ?)", arrayOf(42, "c1da92f0d7e949d01278e19920e4cdf7"))
        db.execSQL("INSERT INTO DATABASE_VERSIONS VALUES (?, ?, ?)", arrayOf(1, "1", "2026-01-01 00:00:00"))
        db.execSQL("INSERT INTO AREA_PROVIDERS VALUES (?, ?, ?, ?, ?)", arrayOf(1, "TOWN_FREE_WIFI", 3, "101.png", null))
        db.execSQL("INSERT INTO AREA_PROVIDERS VALUES (?, ?, ?, ?, ?)", arrayOf(2, "RAIL_WIFI", 2, "102.png", "60 min"))
        spots.forEach { (id, provider, name, lat, lng) ->
            db.execSQL("INSERT INTO WIFISPOT_DETAILS VALUES (?, ?, ?)", arrayOf(id, provider, name))
            db.execSQL("INSERT INTO WIFISPOTS VALUES (?, ?, ?, ?, ?, ?)", arrayOf(id, id, provider, 3, lat, lng))
        }
        db.version = 1
    }
}

/** The spots of the user's-language map database as far as it is written (0 while there is none). */
fun mapSpotCount(context: Context): Long = runCatching {
    SQLiteDatabase.openDatabase(context.getDatabasePath(UserLanguageType.localeTypeOnMapDB.databaseName).path, null,
        SQLiteDatabase.OPEN_READONLY).use { android.database.DatabaseUtils.queryNumEntries(it, "WIFISPOTS") }
}.getOrDefault(0L)
