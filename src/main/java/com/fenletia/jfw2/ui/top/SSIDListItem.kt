/*
 * Defines the closed set of row kinds for an SSID list, and each kind exposes the SSIDListViewType
 * that a list adapter can switch on. SSIDSwitchItem is the only kind that carries data, copied
 * from a SsidListCellItem. The others are singleton objects, an optional native ad wrapper, or an
 * abstract placeholder base.
 */
package com.fenletia.jfw2.ui.top

import com.google.android.gms.ads.nativead.NativeAd
import wifi.SsidListCellItem

sealed class SSIDListItem {
    abstract val viewType: SSIDListViewType

    /**
     * Properties are read from cellItem once, at construction, so they keep those values even if
     * cellItem's state changes later.
     */
    class SSIDSwitchItem(val cellItem: SsidListCellItem) : SSIDListItem() {
        override val viewType = SSIDListViewType.SSIDSwitchListCell
        val title = cellItem.ssid
        val priority = cellItem.ssidMasterId
        val checked = cellItem.isAutoConnectionAvailable
        val subtitle = cellItem.wifiServiceIconUrl
        val date = cellItem.supportMovieWatchDate
        val pinned = cellItem.countOver
        /**
         * True whenever a watch date is present.
         */
        val watchedFlag = cellItem.supportMovieWatchDate != null

        /**
         * Equality and hashCode depend only on cellItem, so two wrappers of equal cell items
         * compare equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SSIDSwitchItem) return false

            if (cellItem != other.cellItem) return false

            return true
        }

        override fun hashCode(): Int {
            return cellItem.hashCode()
        }

        override fun toString(): String {
            return "SSIDSwitchCell(cellItem=$cellItem)"
        }
    }

    /**
     * Declares no viewType, so each concrete subclass must supply one.
     */
    abstract class PlaceholderItem : SSIDListItem()

    /**
     * nativeAd defaults to null. With the default identity equals, two distinct instances never
     * compare equal.
     */
    class NativeAdItem(
        val nativeAd: NativeAd? = null
    ) : SSIDListItem() {
        override val viewType = SSIDListViewType.NativeAdCell
    }

    /**
     * Each object row is a single instance, so its equality is identity.
     */
    object MonthCellHeaderItem : SSIDListItem() {
        override val viewType = SSIDListViewType.MonthCellHeader
    }

    object RectangleAdItem : SSIDListItem() {
        override val viewType = SSIDListViewType.RectangleAdCell
    }

    object SSIDMoreItem : SSIDListItem() {
        override val viewType = SSIDListViewType.SSIDMoreCell
    }

    object RecentlySSIDHeaderItem : SSIDListItem() {
        override val viewType = SSIDListViewType.RecentlySSIDHeader
    }
}
