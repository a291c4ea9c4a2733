/*
 * Pushes a RecentlySSIDListState into the fragment's adapter. It copies the raw lists, splits
 * connection history into this month, last month and the month before, and chooses which history
 * and period to show. It then builds ConnectionHistory rows from the scanned networks and
 * assembles the flat item list. The order matters because later steps read adapter fields that
 * earlier steps set, and the ALL filter overrides the earlier monthly choice.
 */
package recent

import app.history.ConnectionHistory
import com.fenletia.jfw2.ui.top.SSIDListItem
import com.fenletia.jfw2.ui.top.recently.RecentlySSIDFragment
import com.fenletia.jfw2.ui.top.recently.RecentlySSIDListAdapter
import org.threeten.bp.YearMonth
import scanresults.ScannedNetwork
import wifi.SsidListCellItem
import java.util.Date

/**
 * Applies a [RecentlySSIDListState] to the fragment's list adapter.
 */
class RecentlySSIDListUpdater(private val fragment: RecentlySSIDFragment) : (RecentlySSIDListState) -> Unit {

    override fun invoke(state: RecentlySSIDListState) {
        // data set
        val adapter = fragment.recyclerViewAdapter
        adapter.ssidMasterList = state.ssidMasterList
        adapter.usedSSIDList = state.usedSSIDList
        adapter.ssidListCellItems = state.ssidListCellItems
        // update data
        adapter.notifyDataSetChanged()
        val connectionHistories = state.connectionHistoryList
        adapter.nativeAds = state.nativeAds
        // minusMonths rolls across year boundaries, so when the current month is January, the
        // older two buckets hold the previous year's twelfth and eleventh months.
        val now = RecentlySSIDListAdapter.toDateTime(Date()).toLocalDate()
        val month = YearMonth.from(now)
        // Keeps only entries whose auth date-time falls in the same month as now (year included).
        adapter.currentHistoryList = connectionHistories.filterTo(ArrayList()) {
            YearMonth.from(RecentlySSIDListAdapter.toDateTime(it.authDateTime)) == month
        }
        // Each entry lands in at most one of the three lists; entries more than two months old or
        // dated after this month land in none.
        adapter.previousHistoryList = connectionHistories.filterTo(ArrayList()) {
            YearMonth.from(RecentlySSIDListAdapter.toDateTime(it.authDateTime)) == month.minusMonths(1)
        }
        adapter.beforePreviousHistoryList =
                connectionHistories.filterTo(ArrayList()) {
                    YearMonth.from(RecentlySSIDListAdapter.toDateTime(it.authDateTime)) == month.minusMonths(2)
                }

        // Shows this month by default; the ALL filter below can replace this list.
        adapter.displayedHistoryList = adapter.currentHistoryList

        // With history to show, updateDisplayedPeriod derives the period; otherwise it falls back
        // to the current year and month.
        if (adapter.displayedHistoryList.isNotEmpty()) {
            adapter.updateDisplayedPeriod()
        } else {
            adapter.displayedPeriod = Pair(now.year, now.monthValue)
        }

        // Each scanned network becomes a ConnectionHistory row. The cell item and master entry are
        // matched by comparing their ids with getRssi(), and a missing match gives an empty icon
        // URL, false flags and a null watch date.
        val ssidContainsRssiAndDateList = adapter.usedSSIDList.map { usedSSIDItem: ScannedNetwork ->
            val cellItem =
                adapter.ssidListCellItems.find { cellItem: SsidListCellItem ->
                    cellItem.ssidMasterId == usedSSIDItem.getRssi()
                }
            ConnectionHistory(
                usedSSIDItem.getCreatedAt(),
                usedSSIDItem.getSsid(),
                usedSSIDItem.getRssi(),
                adapter.ssidMasterList.find {
                    it.id == usedSSIDItem.getRssi()
                }?.areaSignIconUrl ?: "",
                cellItem?.isAutoConnectionAvailable ?: false,
                cellItem?.supportMovieWatchDate,
                cellItem?.countOver ?: false
            )
        }

        adapter.usedSSIDHistoryList = ssidContainsRssiAndDateList
        // Under the ALL filter the scanned-network rows replace the monthly list, and the period
        // is reset to Pair(0, 0).
        if (adapter.filterType == RecentlySSIDListAdapter.FilterType.ALL) {
            adapter.displayedHistoryList = ssidContainsRssiAndDateList
            adapter.displayedPeriod = Pair(0, 0)
        }

        // The items follow a fixed order: the month header, the recent header, the history rows
        // and the more item, then the rectangle ad only when showsRectangleAd is true.
        val items = mutableListOf<SSIDListItem>()

        items.add(SSIDListItem.MonthCellHeaderItem)
        items.add(SSIDListItem.RecentlySSIDHeaderItem)

        items.addAll(adapter.createListItems(adapter.displayedHistoryList))
        items.add(SSIDListItem.SSIDMoreItem)
        if (adapter.showsRectangleAd) {
            // バナー広告表示
            items.add(SSIDListItem.RectangleAdItem)
        }
        adapter.listItems = items
        adapter.supportMovieDate = state.supportMovieDate
    }
}
