/*
 * Declares the Room database that holds the spot, detail, provider and version tables at schema
 * version 1, and exposes their data access only through spotDao.
 */
package com.fenletia.jfw2.model.map

import androidx.room.Database
import androidx.room.RoomDatabase

import com.fenletia.jfw2.repository.map.MapPinDatabaseDao
import app.wifi.spot.AreaProviders
import app.wifi.spot.DatabaseVersions
import app.wifi.spot.WifSpotDetails
import app.wifi.spot.WifiSpots

@Database(entities = [WifiSpots::class,WifSpotDetails::class,
    AreaProviders::class,DatabaseVersions::class],
    exportSchema = false,
    version = 1)
abstract class MapPinDatabase: RoomDatabase() {
    abstract fun spotDao(): MapPinDatabaseDao
}
