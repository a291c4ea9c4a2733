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
        tableName = "WIFISPOTS"
)
/**
 * Room entity for one spot. WIFISPOT_DETAIL_ID joins to WifSpotDetails and AREA_PROVIDER_ID joins
 * to AreaProviders. Coordinates are stored as doubles.
 */
data class WifiSpots(

        @PrimaryKey(autoGenerate = true)
        @ColumnInfo(name = "ID")
        val ID: Int,

        @ColumnInfo(name = "WIFISPOT_DETAIL_ID")
        val wifiSpotDetailId: Int,

        @ColumnInfo(name = "AREA_PROVIDER_ID")
        val areaProviderId: Int,

        @ColumnInfo(name = "AREA_CATEGORY")
        val areaCategory: Int,

        @ColumnInfo(name = "LAT")
        val lat: Double,

        @ColumnInfo(name = "LNG")
        val lng: Double

)
