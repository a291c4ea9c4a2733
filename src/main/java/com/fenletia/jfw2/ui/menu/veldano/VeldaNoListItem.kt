/*
 * Models the three kinds of rows in the list, and each kind names the view type that displays it.
 * The refine row is a single shared instance. Header and switch rows are data classes, so rows
 * with equal contents compare equal, which lets the adapter drop duplicate switch rows.
 */
package com.fenletia.jfw2.ui.menu.veldano

import wifi.SsidListCellItem

sealed class VeldaNoListItem {

    abstract val viewType: VeldaNoListViewType

    object RefineConditionsItem : VeldaNoListItem() {
        override val viewType = VeldaNoListViewType.SSIDRefineConditionsCell
    }

    data class IndexHeaderItem(
        val index: String
    ) : VeldaNoListItem() {
        override val viewType = VeldaNoListViewType.SSIDIndexHeaderCell

        override fun toString(): String = "IndexHeaderCell(index=$index)"
    }

    data class SwitchCellItem(
        val cellItem: SsidListCellItem
    ) : VeldaNoListItem() {
        override val viewType = VeldaNoListViewType.SSIDSwitchListCell

        override fun toString(): String = "VeldaNoSwitchCell(cellItem=$cellItem)"
    }
}
