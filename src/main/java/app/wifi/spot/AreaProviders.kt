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
    tableName = "area_providers"
)
/**
 * Room entity for the area_providers table, keyed by area_provider_id. displayUsageLimitByLang is
 * the only column that may be null.
 */
data class AreaProviders (

    @PrimaryKey
    @ColumnInfo(name = "area_provider_id")
    val ID: Int,

    @ColumnInfo(name = "ssid")
    val SSID: String,

    @ColumnInfo(name = "business_category")
    val businessCategory: Int,

    @ColumnInfo(name = "area_sign")
    val areaSign: String,

    @ColumnInfo(name = "display_usage_limit_by_lang")
    val displayUsageLimitByLang: String?

)
