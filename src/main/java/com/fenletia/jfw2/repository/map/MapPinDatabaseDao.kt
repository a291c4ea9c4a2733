/*
 * Room DAO over the map-pin database. Its spot queries join WIFISPOTS to WIFISPOT_DETAILS and
 * AREA_PROVIDERS, so each row carries a spot, its detail and its area provider. The whole-table
 * reads return Singles, while the two bounding-box queries return plain lists and block their
 * caller; WifiSpotsInBoundsQuery and WifiSpotsNearestQuery call them inside subscribe. The SQL
 * texts are kept as companion constants so the annotations can refer to them.
 */
package com.fenletia.jfw2.repository.map

import androidx.room.Dao
import androidx.room.Query
import io.reactivex.Single
import app.wifi.spot.DatabaseVersions
import app.wifi.spot.WifiSpotsAndWifSpotDetails

@Dao
interface MapPinDatabaseDao {

    /**
     * Retrieve all the [WifiSpotsAndWifSpotDetails].
     */
    @Query(FETCH_ALL)
    fun getAllWifiSpots(): Single<List<WifiSpotsAndWifSpotDetails>>

    /**
     * Counts raw spot rows, including spots that the joins would drop.
     * MapRepositoryImpl.getMapVersion returns this count.
     */
    @Query("SELECT COUNT(*) FROM wifispots")
    fun countWifiSpots(): Single<Int>

    /** Number of DATABASE_VERSIONS rows. */
    @Query("SELECT COUNT(*) FROM DATABASE_VERSIONS")
    fun list(): Single<Int>

    /** The stored map-DB version row; fails when the table is empty. */
    @Query("SELECT * FROM DATABASE_VERSIONS LIMIT 1")
    fun count(): Single<DatabaseVersions>

    /**
     * Uses the same three-table join as FETCH_ALL, but starts from WIFISPOT_DETAILS and selects
     * every column of all three tables.
     */
    @Query("""
        SELECT wifispots.*,
                               wifispot_details.*,
                               area_providers.*
                        FROM WIFISPOT_DETAILS
                                 INNER JOIN WIFISPOTS ON WIFISPOT_DETAILS.id = WIFISPOTS.WIFISPOT_DETAIL_ID
                                 INNER JOIN AREA_PROVIDERS ON WIFISPOT_DETAILS.AREA_PROVIDER_ID = AREA_PROVIDERS.ID""")
    fun getAllAreaProviders(): Single<List<WifiSpotsAndWifSpotDetails>>

    /**
     * BETWEEN includes both ends, and it matches nothing when a minimum exceeds its maximum.
     * MapRepositoryImpl orders the two corners before calling this.
     */
    @Query(FETCH_NEARBY)
    fun getWifiSpotsInBounds(
        minLatitude: Double,
        minLongitude: Double,
        maxLatitude: Double,
        maxLongitude: Double): List<WifiSpotsAndWifSpotDetails>


    /**
     * Orders rows by squared distance in raw degrees from the center and then applies the limit.
     * For example, a spot 0.003 away in latitude and 0.004 away in longitude scores 0.000025.
     */
    @Query(FETCH_NEARBY_WITH_LIMIT)
    fun getWifiSpotsNearestWithLimit(
        minLatitude: Double,
        minLongitude: Double,
        maxLatitude: Double,
        maxLongitude: Double,
        centerLatitude: Double,
        centerLongitude: Double,
        limit: Int): List<WifiSpotsAndWifSpotDetails>



    /**
     * Loads every joined row and blocks until the load finishes, only to count the rows. Spots
     * that lack a matching detail or provider are not counted, unlike in countWifiSpots.
     */
    val size: Int
        get() = getAllWifiSpots().blockingGet().size

    /**
     * The three queries share one column list and one join. They differ only in their WHERE and
     * ORDER BY/LIMIT tails.
     */
    companion object {
        const val FETCH_ALL = """SELECT main.WIFISPOTS.ID,
       main.WIFISPOTS.WIFISPOT_DETAIL_ID,
       main.WIFISPOTS.AREA_PROVIDER_ID,
       main.WIFISPOTS.AREA_CATEGORY,
       main.WIFISPOTS.LAT,
       main.WIFISPOTS.LNG,
       main.WIFISPOT_DETAILS.AREA_PROVIDER_ID,
       main.WIFISPOT_DETAILS.NAME_BY_LANG,
       main.AREA_PROVIDERS.AREA_SIGN,
       main.AREA_PROVIDERS.SSID,
       main.AREA_PROVIDERS.BUSINESS_CATEGORY,
       main.AREA_PROVIDERS.DISPLAY_USAGE_LIMIT_BY_LANG
FROM WIFISPOTS
         INNER JOIN WIFISPOT_DETAILS ON WIFISPOTS.WIFISPOT_DETAIL_ID = WIFISPOT_DETAILS.ID
         INNER JOIN AREA_PROVIDERS ON WIFISPOT_DETAILS.AREA_PROVIDER_ID = AREA_PROVIDERS.ID"""

        /**
         * FETCH_ALL plus an inclusive latitude/longitude box filter bound to the method
         * parameters.
         */
        const val FETCH_NEARBY = """SELECT main.WIFISPOTS.ID,
       main.WIFISPOTS.WIFISPOT_DETAIL_ID,
       main.WIFISPOTS.AREA_PROVIDER_ID,
       main.WIFISPOTS.AREA_CATEGORY,
       main.WIFISPOTS.LAT,
       main.WIFISPOTS.LNG,
       main.WIFISPOT_DETAILS.AREA_PROVIDER_ID,
       main.WIFISPOT_DETAILS.NAME_BY_LANG,
       main.AREA_PROVIDERS.AREA_SIGN,
       main.AREA_PROVIDERS.SSID,
       main.AREA_PROVIDERS.BUSINESS_CATEGORY,
       main.AREA_PROVIDERS.DISPLAY_USAGE_LIMIT_BY_LANG
FROM WIFISPOTS
         INNER JOIN WIFISPOT_DETAILS ON WIFISPOTS.WIFISPOT_DETAIL_ID = WIFISPOT_DETAILS.ID
         INNER JOIN AREA_PROVIDERS ON WIFISPOT_DETAILS.AREA_PROVIDER_ID = AREA_PROVIDERS.ID
WHERE (main.WIFISPOTS.LAT BETWEEN :minLatitude AND :maxLatitude)
       AND (main.WIFISPOTS.LNG BETWEEN :minLongitude AND :maxLongitude)"""

        /**
         * The :limit value is whatever the caller passes; WifiSpotsNearestQuery passes its own
         * limit plus 10.
         */
        const val FETCH_NEARBY_WITH_LIMIT = """SELECT main.WIFISPOTS.ID,
       main.WIFISPOTS.WIFISPOT_DETAIL_ID,
       main.WIFISPOTS.AREA_PROVIDER_ID,
       main.WIFISPOTS.AREA_CATEGORY,
       main.WIFISPOTS.LAT,
       main.WIFISPOTS.LNG,
       main.WIFISPOT_DETAILS.AREA_PROVIDER_ID,
       main.WIFISPOT_DETAILS.NAME_BY_LANG,
       main.AREA_PROVIDERS.AREA_SIGN,
       main.AREA_PROVIDERS.SSID,
       main.AREA_PROVIDERS.BUSINESS_CATEGORY,
       main.AREA_PROVIDERS.DISPLAY_USAGE_LIMIT_BY_LANG
FROM WIFISPOTS
         INNER JOIN WIFISPOT_DETAILS ON WIFISPOTS.WIFISPOT_DETAIL_ID = WIFISPOT_DETAILS.ID
         INNER JOIN AREA_PROVIDERS ON WIFISPOT_DETAILS.AREA_PROVIDER_ID = AREA_PROVIDERS.ID
WHERE (main.WIFISPOTS.LAT BETWEEN :minLatitude AND :maxLatitude)
       AND (main.WIFISPOTS.LNG BETWEEN :minLongitude AND :maxLongitude)
ORDER BY ((main.WIFISPOTS.LAT - :centerLatitude) * (main.WIFISPOTS.LAT - :centerLatitude)          + (main.WIFISPOTS.LNG - :centerLongitude) * (main.WIFISPOTS.LNG - :centerLongitude))
LIMIT :limit"""
    }
}
