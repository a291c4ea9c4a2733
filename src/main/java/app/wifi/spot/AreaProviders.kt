package app.wifi.spot

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 設置サービス一覧
 *
 * @property ID 設置サービスID
 * @property SSID SSID
 * @property businessCategory 事業分野
 * @property areaSign エリアオーナーサイン
 * @property displayUsageLimitByLang 利用上限インフォメーション
 */
@Entity(
    tableName = "AREA_PROVIDERS"
)
/**
 * Room entity for the AREA_PROVIDERS table, keyed by ID. displayUsageLimitByLang is
 * the only column that may be null.
 */
data class AreaProviders (

    @PrimaryKey
    @ColumnInfo(name = "ID")
    val ID: Int,

    @ColumnInfo(name = "SSID")
    val SSID: String,

    @ColumnInfo(name = "BUSINESS_CATEGORY")
    val businessCategory: Int,

    @ColumnInfo(name = "AREA_SIGN")
    val areaSign: String,

    @ColumnInfo(name = "DISPLAY_USAGE_LIMIT_BY_LANG")
    val displayUsageLimitByLang: String?

)
