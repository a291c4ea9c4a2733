package com.fenletia.jfw2.ui.top.recently

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.config.SupportMovieData
import app.history.ConnectionHistory
import app.top.wifi.TopPageEvents
import app.wifi.AccessPointInfo
import com.fenletia.jfw2.ui.top.SSIDListItem
import com.fenletia.jfw2.ui.top.SSIDListViewHolder
import com.fenletia.jfw2.ui.top.SSIDListViewType
import com.fenletia.jw2.R
import com.google.android.gms.ads.nativead.NativeAd
import org.threeten.bp.DateTimeUtils
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset
import scanresults.ScannedNetwork
import wifi.SsidListCellItem
import java.util.Date
import java.util.TimeZone

/**
 * The recently-used SSID tab: a month header, the connection count header, the SSIDs connected to
 * in the shown month (or every SSID used, with the ALL filter) with their auto-connect switches,
 * and the "all" row. RecentlySSIDListUpdater fills it.
 */
class RecentlySSIDListAdapter(
    val context: Context,
    private val listener: Listener
) : RecyclerView.Adapter<SSIDListViewHolder<*>>(), TopPageEvents {

    interface Listener {
        /** The row's action button: [ssidKey] is its SSID. */
        fun onRecentlySsidAction(ssidKey: String, ssidItem: SsidToggleItem)

        /** The row's auto-connect switch. */
        fun onRecentlySsidClicked(ssidItem: SsidToggleItem)

        /** An SSID was picked by its name. */
        fun onSsidSelected(ssid: String)

        /** The list asks for the device's location settings. */
        fun showLocationSettings()

        /** The list shows its empty state (no access point to detail). */
        fun showAccessPointDetails()

        /** The list's rows changed their kind: it redraws. */
        fun viewType()

        /** The list is pulled to refresh. */
        fun onRefresh()
    }

    enum class FilterType { MONTH, ALL }

    var filterType = FilterType.MONTH
    var ssidMasterList: List<AccessPointInfo> = emptyList()
    var usedSSIDList: List<ScannedNetwork> = emptyList()
    var ssidListCellItems: List<SsidListCellItem> = emptyList()
    var nativeAds: List<NativeAd>? = null
    var currentHistoryList: List<ConnectionHistory> = emptyList()
    var previousHistoryList: List<ConnectionHistory> = emptyList()
    var beforePreviousHistoryList: List<ConnectionHistory> = emptyList()
    var usedSSIDHistoryList: List<ConnectionHistory> = emptyList()
    var displayedHistoryList: List<ConnectionHistory> = emptyList()

    /** Year and month shown; (0, 0) with the ALL filter. */
    var displayedPeriod: Pair<Int, Int> = Pair(0, 0)
    var supportMovieDate: SupportMovieData? = null

    /** No rectangle ad is served here (the ad SDK is a stand-in that serves none). */
    var showsRectangleAd = false

    var listItems: List<SSIDListItem> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    private val inflater = LayoutInflater.from(context)

    /** Takes the shown period from the first entry of the displayed list. */
    fun updateDisplayedPeriod() {
        val first = toDateTime(displayedHistoryList.first().authDateTime)
        displayedPeriod = Pair(first.year, first.monthValue)
    }

    /** One switch row per entry, with one native ad (while any is left) after every fourth row. */
    fun createListItems(histories: List<ConnectionHistory>): List<SSIDListItem> {
        val ads = nativeAds.orEmpty().iterator()
        val items = mutableListOf<SSIDListItem>()
        histories.forEachIndexed { index, history ->
            items.add(SSIDListItem.SSIDSwitchItem(SsidListCellItem(history.ssid, history.ssidMasterID,
                history.autoConnectionStatus, history.iconUrl, history.supportMovieWatchDate, history.countOver)))
            if (index % 4 == 3 && ads.hasNext()) items.add(SSIDListItem.NativeAdItem(ads.next()))
        }
        return items
    }

    override fun getItemCount(): Int = listItems.size

    override fun getItemViewType(position: Int): Int = listItems[position].viewType.viewTypeId

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SSIDListViewHolder<*> =
        SSIDListViewType.of(viewType).createViewHolder(inflater, parent, false)

    override fun onBindViewHolder(holder: SSIDListViewHolder<*>, position: Int) {
        val item = listItems[position]
        when (holder) {
            is SSIDListViewHolder.RecentlySSIDMonthCellViewHolder -> {
                val (year, month) = displayedPeriod
                val title = if (filterType == FilterType.ALL) context.getString(R.string.top_recently_ssid_all)
                else context.getString(R.string.top_recently_ssid_month, year, month)
                holder.bind(title, this, periodIndex() < 2, periodIndex() > 0, periodIndex() == 0)
            }
            is SSIDListViewHolder.RecentlySSIDHeaderCellViewHolder -> {
                val shown = displayedHistoryList
                holder.bind(shown.size, shown.distinctBy { it.ssid }.size, shown.size,
                    filterType == FilterType.MONTH, shown.count { it.autoConnectionStatus })
            }
            is SSIDListViewHolder.SSIDCellViewHolder -> {
                val cell = item as SSIDListItem.SSIDSwitchItem
                holder.bind(position, cell, this, false, position == listItems.lastIndex, supportMovieDate)
            }
            is SSIDListViewHolder.SSIDMoreCellViewHolder ->
                holder.bind(context.getString(R.string.top_recently_ssid_all), this)
            is SSIDListViewHolder.NativeAdCellViewHolder -> holder.bind((item as SSIDListItem.NativeAdItem).nativeAd)
            else -> Unit
        }
    }

    /** 0 for the current month, 1 the previous, 2 the one before; -1 otherwise. */
    private fun periodIndex(): Int = when {
        displayedHistoryList === currentHistoryList -> 0
        displayedHistoryList === previousHistoryList -> 1
        displayedHistoryList === beforePreviousHistoryList -> 2
        else -> -1
    }

    private fun show(histories: List<ConnectionHistory>, filter: FilterType) {
        filterType = filter
        displayedHistoryList = histories
        if (filter == FilterType.ALL) displayedPeriod = Pair(0, 0)
        else if (histories.isEmpty()) displayedPeriod = toDateTime(Date())
            .minusMonths(periodIndex().coerceAtLeast(0).toLong()).let { Pair(it.year, it.monthValue) }
        else updateDisplayedPeriod()
        listItems = listOf(SSIDListItem.MonthCellHeaderItem, SSIDListItem.RecentlySSIDHeaderItem) +
            createListItems(histories) + SSIDListItem.SSIDMoreItem +
            listOfNotNull(SSIDListItem.RectangleAdItem.takeIf { showsRectangleAd })
    }

    private fun toggleItem(position: Int, enabled: Boolean): SsidToggleItem? {
        val cell = listItems.getOrNull(position) as? SSIDListItem.SSIDSwitchItem ?: return null
        return SsidToggleItem(cell.cellItem.ssidMasterId, enabled, cell.date, null)
    }

    /** The month header's "previous" button. */
    override fun onTabSelected(index: Int) {
        when (periodIndex()) {
            0 -> show(previousHistoryList, FilterType.MONTH)
            1 -> show(beforePreviousHistoryList, FilterType.MONTH)
        }
    }

    /** The month header's "next" button. */
    override fun onTabUnselected(index: Int) {
        when (periodIndex()) {
            1 -> show(currentHistoryList, FilterType.MONTH)
            2 -> show(previousHistoryList, FilterType.MONTH)
        }
    }

    /** A row's action button. */
    override fun onTabScrolled(index: Int) {
        val cell = listItems.getOrNull(index) as? SSIDListItem.SSIDSwitchItem ?: return
        listener.onRecentlySsidAction(cell.title, toggleItem(index, cell.checked) ?: return)
    }

    override fun onSuggestionChanged(position: Int, enabled: Boolean) {
        listener.onRecentlySsidClicked(toggleItem(position, enabled) ?: return)
    }

    /** The "all" row: every SSID used, or back to the current month. */
    override fun onOpenSettings() {
        if (filterType == FilterType.ALL) show(currentHistoryList, FilterType.MONTH)
        else show(usedSSIDHistoryList, FilterType.ALL)
    }

    override fun onPermissionGranted() = Unit
    override fun onPermissionDenied() = Unit
    override fun onDismissed() = Unit
    override fun onReload() = Unit

    companion object {
        /** The device's local date-time of [date] (its zone offset taken from java.util.TimeZone). */
        fun toDateTime(date: Date): LocalDateTime = LocalDateTime.ofInstant(DateTimeUtils.toInstant(date),
            ZoneOffset.ofTotalSeconds(TimeZone.getDefault().getOffset(date.time) / 1000))
    }
}
