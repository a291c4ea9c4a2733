/*
 * Read-only view of one scan result: its signal strength, timestamp and SSID.
 */
package scanresults

import java.util.Date

interface ScannedNetwork {
    fun getRssi(): Int
    fun getCreatedAt(): Date
    fun getSsid(): String
}
