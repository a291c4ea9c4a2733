package app.wifi.spot

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * WiFiスポット詳細情報
 *
 * @property ID WiFiスポット詳細ID
 * @property areaProviderId 設置サービスID
 * @property areaByLang エリアインフォメーション
 */
@Entity(
    tableName = "WIFISPOT_DETAILS"
)
/**
 * Room entity. AREA_PROVIDER_ID links each detail row to one AreaProviders row by its primary key.
 */
data class WifSpotDetails(

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "ID")
    val ID: Int,

    @ColumnInfo(name = "AREA_PROVIDER_ID")
    val areaProviderId: Int,

    @ColumnInfo(name = "NAME_BY_LANG")
    val areaByLang: String?

)
