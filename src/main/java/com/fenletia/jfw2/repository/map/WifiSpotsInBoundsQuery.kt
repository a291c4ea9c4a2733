/*
 * Runs a bounding-box query against the database for the current map-DB locale and converts each
 * row to a MapPinItem through UserGroupMapper. The conversion uses the area-sign base URL from
 * resources and the box center as the user's point. The database is opened on subscription and
 * closed after the rows are mapped, and then the list is emitted. A box with no spots yields an
 * empty list.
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
 * Reads the wifi spots and their detail data inside the given bounds.
 */
internal class WifiSpotsInBoundsQuery(
    private val repository: MapRepositoryImpl,
    private val minLatitude: Double,
    private val minLongitude: Double,
    private val maxLatitude: Double,
    private val maxLongitude: Double,
    private val centerLatitude: Double,
    private val centerLongitude: Double
) : SingleOnSubscribe<List<MapPinItem>> {

    override fun subscribe(emitter: SingleEmitter<List<MapPinItem>>) {

        val localeTypeOnMapDBCode = UserLanguageType.localeTypeOnMapDB.databaseName
        val mapPinSource = repository.context
            .let {
                val mapPinDatabase = Room.databaseBuilder(
                    context = it,
                    klass = MapPinDatabase::class.java, localeTypeOnMapDBCode).build()

                // This DAO call is synchronous, so it runs on whichever scheduler subscribes to
                // the Single.
                val wifiSpots = mapPinDatabase.spotDao()
                    .getWifiSpotsInBounds(
                        minLatitude = minLatitude,
                        minLongitude = minLongitude,
                        maxLatitude = maxLatitude,
                        maxLongitude = maxLongitude
                    )
                val baseUri = it.getString(R.string.areasign_base_url)

                // centerPointOfUser is the midpoint of the box, not a device location. Every pin
                // gets the same reference point.
                wifiSpots
                    .map { item ->
                        UserGroupMapper.toMapPinItem(
                                item = item,
                                baseUri = baseUri,
                                centerPointOfUser = LatLng(centerLatitude, centerLongitude))
                            }
                    .also {
                        // also returns the mapped list unchanged, so the database closes only
                        // after every row has been converted.
                        mapPinDatabase.close() }
            }

        emitter.onSuccess(mapPinSource)
    }
}
