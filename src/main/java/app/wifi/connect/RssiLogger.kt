/*
 * Logs a pair as two labelled lines, first as current RSSI and second as association threshold,
 * padded so the colons align.
 */
package app.wifi.connect

import logging.Logger

object RssiLogger : (Pair<*, *>) -> Unit {
    override fun invoke(pair: Pair<*, *>) {
        Logger.log(
                listOf(
                        "currentConnectionRSSI       : ${pair.first}",
                        "thresholdRSSIForAssociation : ${pair.second}"
                ).joinToString("\n")
        )
    }
}
