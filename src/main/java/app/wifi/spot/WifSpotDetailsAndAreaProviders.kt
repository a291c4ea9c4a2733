package app.wifi.spot

import androidx.room.Embedded
import androidx.room.Relation

/**
 * WiFiスポット詳細・設置サービス
 *
 * @property wifSpotDetails WiFiスポット詳細
 * @property areaProviders サービス情報
 */
data class WifSpotDetailsAndAreaProviders(

    @Embedded
    val wifSpotDetails: WifSpotDetails,

    @Relation(parentColumn = "area_provider_id", entityColumn = "area_provider_id")
    val areaProviders: AreaProviders

)
