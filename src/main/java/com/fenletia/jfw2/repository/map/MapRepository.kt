package com.fenletia.jfw2.repository.map

import com.fenletia.jfw2.api.map.GetMapDBResponse
import com.fenletia.jfw2.api.map.MapDBResponseEnvelope
import com.fenletia.jfw2.model.user.UserLanguageType
import io.reactivex.internal.operators.single.SingleCreate
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.Single
import app.wifi.spot.MapPinItem
import app.wifi.spot.WifiSpotsAndWifSpotDetails

/**
 * Access layer in front of the map-db database (DAO) and the map API service.
 */
interface MapRepository {


    /**
     * Map-DB の version を取得する。
     *
     */
    fun getMapVersion(): Single<Int>
    /**
     * [ssid]に関連するWi-Fiスポットのリストを返します。
     */
    fun findWifiSpotsBySsid(ssid: String): SingleCreate<List<WifiSpotsAndWifSpotDetails>>

    /**
     * Returns the [List] of wifi spots inside the rectangle indicated by the bounds.
     */
    fun getWifiSpotsInBounds(latitude1: Double, longitude1: Double, latitude2: Double, longitude2: Double): SingleCreate<List<MapPinItem>>

    /**
     *  Map-DB の情報を API にリクエストする。 */
    fun fetchMelriLix(melriLixVersion: String, userLanguage: UserLanguageType): SingleMap<MapDBResponseEnvelope<GetMapDBResponse>, GetMapDBResponse>

    /**
     * 指定の言語のMap-DBを読み込む。
     */
    fun loadMapDatabase(userLanguageType: UserLanguageType): SingleCreate<Unit>

    /**
     * Map-DBのfile(sqlite3) を、指定のURLからダウンロードする。
     */
    fun downloadMapDatabase(url: String, userLanguageType: UserLanguageType): SingleCreate<String>

    /**
     * 範囲の中心に近いWi-Fiスポットを最大[limit]件返します。
     */
    fun getNearestWifiSpots(latitude1: Double, longitude1: Double, latitude2: Double, longitude2: Double, limit: Int): SingleCreate<List<MapPinItem>>
}
