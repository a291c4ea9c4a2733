package com.fenletia.jfw2.repository.map

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import com.fenletia.jfw2.model.user.UserLanguageType
import com.fenletia.jfw2.realm.RealmProvider
import com.squareup.moshi.Moshi
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

@RunWith(RobolectricTestRunner::class)
class MapRepositoryImplTest {

    @Test
    fun spotsInBoundsAndNearestComeFromTheLanguageDatabase() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val file = context.getDatabasePath(UserLanguageType.localeTypeOnMapDB.databaseName)
        file.parentFile!!.mkdirs()
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            listOf(
                "CREATE TABLE `WIFISPOTS` (`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `WIFISPOT_DETAIL_ID` INTEGER NOT NULL, `AREA_PROVIDER_ID` INTEGER NOT NULL, `AREA_CATEGORY` INTEGER NOT NULL, `LAT` REAL NOT NULL, `LNG` REAL NOT NULL)",
                "CREATE TABLE `WIFISPOT_DETAILS` (`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `AREA_PROVIDER_ID` INTEGER NOT NULL, `NAME_BY_LANG` TEXT)",
                "CREATE TABLE `AREA_PROVIDERS` (`ID` INTEGER NOT NULL, `SSID` TEXT NOT NULL, `BUSINESS_CATEGORY` INTEGER NOT NULL, `AREA_SIGN` TEXT NOT NULL, `DISPLAY_USAGE_LIMIT_BY_LANG` TEXT, PRIMARY KEY(`ID`))",
                "CREATE TABLE `DATABASE_VERSIONS` (`ID` INTEGER NOT NULL, `VERSION_CODE` TEXT NOT NULL, `LAST_UPDATED_AT` TEXT NOT NULL, PRIMARY KEY(`ID`))",
                "CREATE TABLE room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)"
            ).forEach(db::execSQL)
            db.execSQL("INSERT INTO room_master_table (id, identity_hash) VALUES (?, ?)", arrayOf(42, "c1da92f0d7e949d01278e19920e4cdf7"))
            db.execSQL("INSERT INTO AREA_PROVIDERS VALUES (?, ?, ?, ?, ?)", arrayOf(1, "TOWN_FREE_WIFI", 3, "101.png", null))
            db.execSQL("INSERT INTO AREA_PROVIDERS VALUES (?, ?, ?, ?, ?)", arrayOf(2, "RAIL_WIFI", 2, "102.png", "60 min"))
            listOf(
                arrayOf(1, 1, "Central Square", 35.6812, 139.7671),
                arrayOf(2, 1, "Tower Park", 35.6586, 139.7454),
                arrayOf(3, 2, "West Station", 35.6896, 139.7006),
                arrayOf(4, 2, "North Station", 34.7025, 135.4959)
            ).forEach { (id, provider, name, lat, lng) ->
                db.execSQL("INSERT INTO WIFISPOT_DETAILS VALUES (?, ?, ?)", arrayOf(id, provider, name))
                db.execSQL("INSERT INTO WIFISPOTS VALUES (?, ?, ?, ?, ?, ?)", arrayOf(id, id, provider, 3, lat, lng))
            }
            db.version = 1
        }
        val retrofit = Retrofit.Builder().baseUrl("http://localhost:8080/")
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build()
        val repository = MapRepositoryImpl(context, retrofit, OkHttpClient(), RealmProvider(context))

        val inTokyo = repository.getWifiSpotsInBounds(35.70, 139.80, 35.60, 139.69)
            .subscribeOn(Schedulers.io()).blockingGet()
        assertEquals(listOf("Central Square", "Tower Park", "West Station"),
            inTokyo.mapNotNull { it.segment.pinDescription.apDescriptionText }.sorted())
        assertEquals("http://localhost:8080/areasign/102.png",
            inTokyo.first { it.segment.pinDescription.ssid == "RAIL_WIFI" }.segment.pinDescription.serviceIconUrl)

        val nearest = repository.getNearestWifiSpots(35.64, 139.72, 35.68, 139.77, 1)
            .subscribeOn(Schedulers.io()).blockingGet()
        assertEquals(listOf("Tower Park"), nearest.map { it.segment.pinDescription.apDescriptionText })

        val rail = repository.findWifiSpotsBySsid("RAIL_WIFI").subscribeOn(Schedulers.io()).blockingGet()
        assertEquals(listOf(3, 4), rail.map { it.wifiSpots.ID })
        assertEquals(4, repository.getMapVersion().subscribeOn(Schedulers.io()).blockingGet())
    }
}
