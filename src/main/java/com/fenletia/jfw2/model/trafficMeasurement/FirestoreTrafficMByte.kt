package com.fenletia.jfw2.model.trafficMeasurement

/**
 * SSIDごとの通信量
 *
 * @property dataType             通信種別
 * @property ssid                 SSID
 * @property up                   データアップロード通信量
 * @property down                 データダウンロード通信量
 * */
data class FirestoreTrafficMByte(
        var dataType: Int = 0,
        var ssid:String? = null,
        var up: Long = 0,
        var down: Long = 0
) {
    /**
     * Empty companion gives a receiver for extension functions declared on
     * FirestoreTrafficMByte.Companion.
     */
    companion object
}
