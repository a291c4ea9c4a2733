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

    @Relation(parentColumn = "AREA_PROVIDER_ID", entityColumn = "ID")
    val areaProviders: AreaProviders

)
