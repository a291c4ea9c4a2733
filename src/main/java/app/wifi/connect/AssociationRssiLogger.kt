package app.wifi.connect

import logging.Logger

/**
 * Consumer logging the current RSSI together with the association threshold.
 */
internal object AssociationRssiLogger : (Pair<*, *>) -> Unit {
    override fun invoke(values: Pair<*, *>) {
        // Expects the RSSI first and the threshold second; values are logged without type checks.
        val (currentConnectionRSSI, thresholdRSSIForAssociation) = values
        Logger.log(
            """currentConnectionRSSI             : $currentConnectionRSSI
thresholdRSSIForAssociation : $thresholdRSSIForAssociation"""
        )
    }
}
