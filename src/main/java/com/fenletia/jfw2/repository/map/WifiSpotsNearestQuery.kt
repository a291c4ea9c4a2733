/*
 * Returns up to limit map pins nearest the box center, opening the database for the map-DB locale
 * on subscription and closing it once the list is built. The SQL pre-ranks rows by squared degree
 * offset. The final order comes from the distance on each converted pin, so both rankings shape
 * the result.
 */
package com.fenletia.jfw2.repository.map

import androidx.room.Room
import com.google.android.gms.maps.model.LatLng
import com.fenletia.jfw2.model.map.MapPinDatabase
import com.fenletia.jfw2.model.user.UserLanguageType
import com.fenletia.jw2.R
import j3.UserGroupMapper
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import app.wifi.spot.MapPinItem

/**
 *
 * Reads the wifi spots and their detail data nearest to the center of the given bounds.
 */
internal class WifiSpotsNearestQuery(
    private val repository: MapRepositoryImpl,
    private val minLatitude: Double,
    private val minLongitude: Double,
    private val maxLatitude: Double,
    private val maxLongitude: Double,
    private val centerLatitude: Double,
    private val centerLongitude: Double,
    private val limit: Int
) : SingleOnSubscribe<List<MapPinItem>> {

    override fun subscribe(emitter: SingleEmitter<List<MapPinItem>>) {

        val localeTypeOnMapDBCode = UserLanguageType.localeTypeOnMapDB.databaseName
        val mapPinSource = repository.context
            .let {
                val mapPinDatabase = Room.databaseBuilder(
                    context = it,
                    klass = MapPinDatabase::class.java, localeTypeOnMapDBCode).build()

                // Fetch a few extra rows, then keep the nearest [limit] after sorting by distance.
                val wifiSpots = mapPinDatabase.spotDao()
                    .getWifiSpotsNearestWithLimit(
                        minLatitude = minLatitude,
                        minLongitude = minLongitude,
                        maxLatitude = maxLatitude,
                        maxLongitude = maxLongitude,
                        centerLatitude = centerLatitude,
                        centerLongitude = centerLongitude,
                        limit = limit + 10
                    )
                val baseUri = it.getString(R.string.areasign_base_url)

                // The list is re-sorted by pin distance because the SQL ranking uses raw degree
                // differences. For example, limit 5 fetches up to 15 rows and keeps the 5 with the
                // smallest pin distance. A limit of 0 yields an empty list, and a negative limit
                // makes take throw IllegalArgumentException.
                wifiSpots
                    .map { item ->
                        UserGroupMapper.toMapPinItem(
                            item = item,
                            baseUri = baseUri,
                            centerPointOfUser = LatLng(centerLatitude, centerLongitude))
                    }
                    .sortedWith(WifiSpotDistanceComparator())
                    .take(limit)
                    .also {
                        mapPinDatabase.close() }
            }

        // The emitted list holds at most limit pins, and fewer when the box contains fewer spots.
        emitter.onSuccess(mapPinSource)
    }
}
