/*
 * Holds, as one read-only value, the lists and settings that RecentlySSIDListUpdater copies into
 * the list adapter in a single pass; a null nativeAds list is passed through unchanged.
 */
package recent

import app.config.SupportMovieData
import app.history.ConnectionHistory
import app.wifi.AccessPointInfo
import com.google.android.gms.ads.nativead.NativeAd
import scanresults.ScannedNetwork
import wifi.SsidListCellItem

class RecentlySSIDListState (
    val connectionHistoryList: List<ConnectionHistory>,
    val ssidMasterList: List<AccessPointInfo>,
    val usedSSIDList: List<ScannedNetwork>,
    val ssidListCellItems: List<SsidListCellItem>,
    val nativeAds: List<NativeAd>?,
    val supportMovieDate: SupportMovieData
)
