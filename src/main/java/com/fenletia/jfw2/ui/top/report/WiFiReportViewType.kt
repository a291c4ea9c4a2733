/*
 * Defines the fixed set of Wi-Fi report list cell kinds, each pairing an Android resource ID with
 * a holder constructor reference passed to the data-binding base view type.
 */
package com.fenletia.jfw2.ui.top.report

import com.fenletia.jfw2.ui.recyclerview.DataBindingViewType
import com.fenletia.jfw2.ui.top.report.WiFiReportListViewHolder.WiFiReportAllUseCellViewHolder
import com.fenletia.jfw2.ui.top.report.WiFiReportListViewHolder.WiFiReportChartCellViewHolder
import com.fenletia.jfw2.ui.top.report.WiFiReportListViewHolder.WiFiReportEachUsageCellViewHolder
import com.fenletia.jfw2.ui.top.report.WiFiReportListViewHolder.WiFiReportMonthCellViewHolder
import com.fenletia.jfw2.ui.top.report.WiFiReportListViewHolder.WiFiReportSSIDUsageCellViewHolder
import com.fenletia.jw2.R
import kotlin.reflect.KFunction

/**
 * Being sealed, every subtype is one of the five objects below, so a when over this type needs no
 * else branch once all five are handled.
 */
sealed class WiFiReportViewType(val viewTypeId: Int, viewHolder: KFunction<WiFiReportListViewHolder<*>>) :
    DataBindingViewType<WiFiReportListViewHolder<*>>(viewHolder) {

    /**
     * Each object is a singleton, so its ID and holder constructor must stay matched to the same
     * cell.
     */
    object WiFiReportMonthCell : WiFiReportViewType(
        R.id.view_type_wifi_report_month_cell,
        ::WiFiReportMonthCellViewHolder
    )

    object WiFiReportChartCell : WiFiReportViewType(
        R.id.view_type_wifi_report_chart_cell,
        ::WiFiReportChartCellViewHolder
    )

    object WiFiReportAllUseCell : WiFiReportViewType(
        R.id.view_type_wifi_report_all_use_cell,
        ::WiFiReportAllUseCellViewHolder
    )

    object WiFiReportEachUsageCell : WiFiReportViewType(
        R.id.view_type_wifi_report_each_usage_cell,
        ::WiFiReportEachUsageCellViewHolder
    )

    object WiFiReportSSIDUsageCell : WiFiReportViewType(
        R.id.view_type_wifi_report_ssid_usage_cell,
        ::WiFiReportSSIDUsageCellViewHolder
    )

    /**
     * This companion object is empty; it gives the type a Companion receiver that extensions can
     * target.
     */
    companion object

}
