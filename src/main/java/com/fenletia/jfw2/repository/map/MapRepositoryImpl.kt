/*
 * Implements MapRepository. Each database call builds the Room map-pin database for the map-DB
 * locale, queries it and closes it. Network work goes through Retrofit's MapDbService and the
 * shared OkHttp client. Bounding-box reads turn the two corners into min/max bounds and a
 * midpoint, then hand off to WifiSpotsInBoundsQuery or WifiSpotsNearestQuery. Downloads go through
 * MapDbDownloader, which reads context and httpClient from this instance. Most methods return
 * SingleCreate, so their work runs on subscription.
 */
package com.fenletia.jfw2.repository.map

import android.content.Context
import androidx.room.Room
import request.RequestEnvelope
import com.fenletia.jfw2.api.map.GetMapDBRequestParams
import com.fenletia.jfw2.api.map.GetMapDBResponse
import com.fenletia.jfw2.api.map.MapDBResponseEnvelope
import com.fenletia.jfw2.model.map.MapPinDatabase
import com.fenletia.jfw2.model.user.UserLanguageType
import com.fenletia.jfw2.realm.RealmProvider
import api.map.MapDbService
import io.reactivex.internal.operators.single.SingleCreate
import io.reactivex.internal.operators.single.SingleMap
import okhttp3.OkHttpClient
import io.reactivex.Single
import retrofit2.Retrofit
import app.wifi.spot.MapPinItem
import app.wifi.spot.WifiSpotsAndWifSpotDetails

class MapRepositoryImpl constructor(
    val context: Context,
    retrofit: Retrofit,
    val httpClient: OkHttpClient,
    private val realmProvider: RealmProvider
): MapRepository {

    /**
     * Built once per repository from the injected Retrofit instance.
     */
    private val apiService = retrofit.create(MapDbService::class.java)

    /**
     * Map-DBからspotsのversionを取得します。
     */

    override fun getMapVersion(): Single<Int> {

        // The database is built when this method is called, not on subscription. doFinally closes
        // it after the count Single succeeds, fails or is disposed. The emitted value is
        // countWifiSpots' row count.
        val userLocaleType = UserLanguageType.localeTypeOnMapDB

        return Room.databaseBuilder(
                context = context,
                klass = MapPinDatabase::class.java, userLocaleType.databaseName,
        ).build().let { mapPinDatabase ->
            mapPinDatabase.spotDao().countWifiSpots()
                .doFinally {
                    mapPinDatabase.close()
                }
        }
    }




    /**
     * [ssid]に関連するWi-Fiスポットのリストを返します。
     */
    override fun findWifiSpotsBySsid(ssid: String): SingleCreate<List<WifiSpotsAndWifSpotDetails>> {
        return SingleCreate { emitter ->
            val mapPinDatabase = Room.databaseBuilder(
                context = context,
                klass = MapPinDatabase::class.java, UserLanguageType.localeTypeOnMapDB.databaseName).build()
            // The finally block closes the database even if the read throws, and SingleCreate then
            // routes that exception to onError.
            val wifiSpots = try {
                // Loads every joined spot and filters in memory with an exact, case-sensitive SSID
                // comparison.
                mapPinDatabase.spotDao().getAllWifiSpots().blockingGet()
                    .filter { it.wifSpotDetails.areaProviders.SSID == ssid }
            } finally {
                mapPinDatabase.close()
            }
            emitter.onSuccess(wifiSpots)
        }
    }

    /**
     * 指定された方形(bounds)内のWi-Fiスポットを [List] として返します。
     */
    override fun getWifiSpotsInBounds(latitude1: Double, longitude1: Double, latitude2: Double, longitude2: Double): SingleCreate<List<MapPinItem>> {

        // The corners may come in any order. For example, (35.7, 139.8) and (35.6, 139.7) give min
        // 35.6/139.7, max 35.7/139.8 and center 35.65/139.75.
        val minLatitude = minOf(latitude1, latitude2)
        val minLongitude = minOf(longitude1, longitude2)
        val maxLatitude = maxOf(latitude1, latitude2)
        val maxLongitude = maxOf(longitude1, longitude2)

        return SingleCreate(
            WifiSpotsInBoundsQuery(
                repository = this,
                minLatitude = minLatitude,
                minLongitude = minLongitude,
                maxLatitude = maxLatitude,
                maxLongitude = maxLongitude,
                centerLatitude = (minLatitude + maxLatitude)/2.toDouble(),
                centerLongitude = (minLongitude + maxLongitude)/2.toDouble()
            )
        )
    }

    /**
     * Sends the version and the language code in a RequestEnvelope. The extractor turns a null
     * result into an error of the returned Single.
     */
    override fun fetchMelriLix(melriLixVersion: String, userLanguage: UserLanguageType): SingleMap<MapDBResponseEnvelope<GetMapDBResponse>, GetMapDBResponse> {
        val response = apiService.updateConfirm(RequestEnvelope(
            GetMapDBRequestParams(
                melriLixVersion,
                userLanguage.code
            )))
        val extractor = MapDbResponseExtractor(this)
        return SingleMap(response) { extractor(it) }
    }

    override fun loadMapDatabase(userLanguageType: UserLanguageType): SingleCreate<Unit> {
        // Builds and immediately closes the language's Room database, then emits Unit.
        return SingleCreate { emitter ->
            Room.databaseBuilder(
                context = context,
                klass = MapPinDatabase::class.java, userLanguageType.databaseName).build().close()
            emitter.onSuccess(Unit)
        }
    }

    /**
     * Nothing is requested until the returned Single is subscribed.
     */
    override fun downloadMapDatabase(url: String, userLanguageType: UserLanguageType): SingleCreate<String> {
        return SingleCreate(MapDbDownloader(url, this, userLanguageType))
    }

    /**
     * Normalizes the corners the same way as getWifiSpotsInBounds and passes limit on unchanged.
     */
    override fun getNearestWifiSpots(latitude1: Double, longitude1: Double, latitude2: Double, longitude2: Double, limit: Int): SingleCreate<List<MapPinItem>> {

        val minLatitude = minOf(latitude1, latitude2)
        val minLongitude = minOf(longitude1, longitude2)
        val maxLatitude = maxOf(latitude1, latitude2)
        val maxLongitude = maxOf(longitude1, longitude2)

        return SingleCreate(
            WifiSpotsNearestQuery(
                repository = this,
                minLatitude = minLatitude,
                minLongitude = minLongitude,
                maxLatitude = maxLatitude,
                maxLongitude = maxLongitude,
                centerLatitude = (minLatitude + maxLatitude)/2.toDouble(),
                centerLongitude = (minLongitude + maxLongitude)/2.toDouble(),
                limit = limit
            )
        )
    }
}
