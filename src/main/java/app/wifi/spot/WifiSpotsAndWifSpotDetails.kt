package app.wifi.spot

import androidx.room.Embedded
import androidx.room.Relation

/**
 * WiFiスポット一覧・WiFiスポット詳細
 *
 * @property wifiSpots WiFiスポット
 * @property wifSpotDetails WiFiスポット詳細・設置サービス
 */
data class WifiSpotsAndWifSpotDetails(

        @Embedded
        val wifiSpots: WifiSpots,

        @Relation(parentColumn = "WIFISPOT_DETAIL_ID", entityColumn = "ID")
        val wifSpotDetails: WifSpotDetailsAndAreaProviders

)
