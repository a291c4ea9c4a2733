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
    tableName = "wif_spot_details"
)
/**
 * Room entity. area_provider_id links each detail row to one AreaProviders row by its primary key.
 */
data class WifSpotDetails(

    @PrimaryKey
    @ColumnInfo(name = "wif_spot_detail_id")
    val ID: Int,

    @ColumnInfo(name = "area_provider_id")
    val areaProviderId: Int,

    @ColumnInfo(name = "area_by_lang")
    val areaByLang: String?

)
