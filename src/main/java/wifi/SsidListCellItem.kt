/*
 * Carries the display data for one row of an SSID list.
 */
package wifi

import java.util.Date

data class SsidListCellItem(
    val ssid: String,
    val ssidMasterId: Int,
    val isAutoConnectionAvailable: Boolean,
    val wifiServiceIconUrl: String?,
    val supportMovieWatchDate: Date?,
    val countOver: Boolean
)
