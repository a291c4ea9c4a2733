package app.wifi.connect

import logging.Logger

/**
 * Consumer logging the current RSSI together with the keep-connection threshold.
 */
internal object KeepConnectionRssiLogger : (Pair<*, *>) -> Unit {
    override fun invoke(values: Pair<*, *>) {
        // Expects the RSSI first and the threshold second; the labels are padded so the colons
        // line up.
        val (currentConnectionRSSI, thresholdRSSIForKeepingConnection) = values
        Logger.log(
            """currentConnectionRSSI             : $currentConnectionRSSI
thresholdRSSIForKeepingConnection : $thresholdRSSIForKeepingConnection"""
        )
    }
}
