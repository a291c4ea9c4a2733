/*
 * Lists every cell kind the SSID list can show, and pairs each kind's resource id with the
 * constructor reference that builds its view holder. Each object passes its id and constructor up
 * to DataBindingViewType. A numeric view type can be turned back into its object through of().
 * Adding a cell kind needs both a new object and a new branch in of(); without the branch, that id
 * throws at lookup.
 */
package com.fenletia.jfw2.ui.top

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fenletia.jfw2.ui.recyclerview.DataBindingViewType
import com.fenletia.jfw2.ui.top.SSIDListViewHolder.VeldaNoHeaderCellViewHolder
import com.fenletia.jfw2.ui.top.SSIDListViewHolder.MapSSIDCellEmptyViewHolder
import com.fenletia.jfw2.ui.top.SSIDListViewHolder.MapSSIDCellViewHolder
import com.fenletia.jfw2.ui.top.SSIDListViewHolder.NativeAdCellViewHolder
import com.fenletia.jfw2.ui.top.SSIDListViewHolder.RecentlySSIDHeaderCellViewHolder
import com.fenletia.jfw2.ui.top.SSIDListViewHolder.RecentlySSIDMonthCellViewHolder
import com.fenletia.jfw2.ui.top.SSIDListViewHolder.RectangleAdCellViewHolder
import com.fenletia.jfw2.ui.top.SSIDListViewHolder.SSIDCellViewHolder
import com.fenletia.jfw2.ui.top.SSIDListViewHolder.SSIDHelpCellViewHolder
import com.fenletia.jfw2.ui.top.SSIDListViewHolder.SSIDIndexCellViewHolder
import com.fenletia.jfw2.ui.top.SSIDListViewHolder.SSIDMoreCellViewHolder
import com.fenletia.jfw2.ui.top.SSIDListViewHolder.SSIDRefineConditionsCellViewHolder
import com.fenletia.jw2.R
import kotlin.reflect.KFunction3

/**
 * viewTypeId is the value that of() matches on. If two objects ever shared an id, of() would
 * return only the first one listed in its when.
 */
sealed class SSIDListViewType(
    val viewTypeId: Int,
    viewHolder: KFunction3<LayoutInflater, ViewGroup, Boolean, SSIDListViewHolder<*>>
) :
    DataBindingViewType<SSIDListViewHolder<*>>(
        viewHolder
    ) {

    /**
     * Each constructor reference must take (LayoutInflater, ViewGroup, Boolean) and return an
     * SSIDListViewHolder, or it will not match the KFunction3 parameter.
     */
    object SSIDSwitchListCell : SSIDListViewType(
        R.id.view_type_SSID_switch_cell,
        ::SSIDCellViewHolder
    )

    object RecentlySSIDHeader : SSIDListViewType(
        R.id.view_type_recently_SSID_header_cell,
        ::RecentlySSIDHeaderCellViewHolder
    )

    object MonthCellHeader : SSIDListViewType(
        R.id.view_type_recently_month_cell,
        ::RecentlySSIDMonthCellViewHolder
    )

    /**
     * This object is keyed by the all-SSID header id, not by a separate id of its own name.
     */
    object VeldaNoHeader : SSIDListViewType(
        R.id.view_type_all_SSID_header_cell,
        ::VeldaNoHeaderCellViewHolder
    )

    object SSIDMoreCell : SSIDListViewType(
        R.id.view_type_SSID_more_cell,
        ::SSIDMoreCellViewHolder
    )

    object SSIDHelpCell : SSIDListViewType(
        R.id.view_type_SSID_help_cell,
        ::SSIDHelpCellViewHolder
    )

    object SSIDIndexHeaderCell : SSIDListViewType(
        R.id.view_type_SSID_index_header_cell,
        ::SSIDIndexCellViewHolder
    )

    object SSIDRefineConditionsCell : SSIDListViewType(
        R.id.view_type_SSID_refine_condition_cell,
        ::SSIDRefineConditionsCellViewHolder
    )

    object MapSSIDListCell : SSIDListViewType(
        R.id.view_type_Map_SSID_cell,
        ::MapSSIDCellViewHolder
    )

    object MapSSIDEmptyCell : SSIDListViewType(
        R.id.view_type_Map_SSID_empty_cell,
        ::MapSSIDCellEmptyViewHolder
    )

    /**
     * The two ad cells use ids without the view_type_ prefix, but of() resolves them the same way
     * as the other cells.
     */
    object NativeAdCell : SSIDListViewType(
        R.id.view_native_ad_cell,
        ::NativeAdCellViewHolder
    )

    object RectangleAdCell : SSIDListViewType(
        R.id.view_rectangle_ad_cell,
        ::RectangleAdCellViewHolder
    )

    companion object {
        // Reverses viewTypeId, so of(R.id.view_type_SSID_more_cell) returns SSIDMoreCell. Any id
        // not listed, including 0, throws IllegalStateException carrying that id, so no cell kind
        // falls back to a default.
        fun of(viewTypeId: Int): SSIDListViewType =
            when (viewTypeId) {
                R.id.view_type_SSID_switch_cell -> SSIDSwitchListCell
                R.id.view_type_recently_SSID_header_cell -> RecentlySSIDHeader
                R.id.view_type_recently_month_cell -> MonthCellHeader
                R.id.view_type_all_SSID_header_cell -> VeldaNoHeader
                R.id.view_type_SSID_more_cell -> SSIDMoreCell
                R.id.view_type_SSID_help_cell -> SSIDHelpCell
                R.id.view_type_SSID_index_header_cell -> SSIDIndexHeaderCell
                R.id.view_type_SSID_refine_condition_cell -> SSIDRefineConditionsCell
                R.id.view_type_Map_SSID_cell -> MapSSIDListCell
                R.id.view_type_Map_SSID_empty_cell -> MapSSIDEmptyCell
                R.id.view_native_ad_cell -> NativeAdCell
                R.id.view_rectangle_ad_cell -> RectangleAdCell
                else -> throw IllegalStateException("Unknown viewTypeId: $viewTypeId")
            }
    }
}
