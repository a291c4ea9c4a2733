package com.fenletia.jfw2.model.trafficMeasurement

import java.util.Date

/**
 *通信量情報
 *
 * @property date        計測時間
 * @property appId       アプリID
 * @property data        「計測時間」毎の「SSID」毎の計測データ
 * */
data class FirestoreTrafficMeasurement(
        var date: Date = Date(),
        var appId: String = "",
        var data: List<FirestoreTrafficMByte> = emptyList()
) {
    /**
     * Empty companion gives a receiver for extension functions declared on
     * FirestoreTrafficMeasurement.Companion.
     */
    companion object
}
