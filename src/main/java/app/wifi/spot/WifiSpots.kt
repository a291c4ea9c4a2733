package app.wifi.spot

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * WiFiスポット一覧
 *
 * @property ID WiFiスポットID
 * @property wifiSpotDetailId WiFiスポット詳細ID
 * @property areaProviderId エリアプロバイダーID
 * @property areaCategory エリアカテゴリー
 * @property lat 緯度
 * @property lng 経度
 */
@Entity(
        tableName = "wifi_spots"
)
/**
 * Room entity for one spot. wif_spot_detail_id joins to WifSpotDetails and area_provider_id joins
 * to AreaProviders. Coordinates are stored as doubles.
 */
data class WifiSpots(

        @PrimaryKey
        @ColumnInfo(name = "wif_spot_id")
        val ID: Int,

        @ColumnInfo(name = "wif_spot_detail_id")
        val wifiSpotDetailId: Int,

        @ColumnInfo(name = "area_provider_id")
        val areaProviderId: Int,

        @ColumnInfo(name = "area_category")
        val areaCategory: Int,

        @ColumnInfo(name = "lat")
        val lat: Double,

        @ColumnInfo(name = "lng")
        val lng: Double

)
