package com.fenletia.jfw2.ui.menu.veldano

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.AbstractTitleBinding
import app.binding.RefineBinding
import app.binding.TopSettingsBindingBase
import app.top.wifi.TopPageEvents
import com.fenletia.jfw2.ui.recyclerview.DataBindingViewHolder
import com.fenletia.jfw2.ui.top.SSIDListItem

/**
 * The all-SSID list's cells: the same layouts as the top page's SSID cells (SSIDListViewHolder),
 * bound from the list's own items.
 */
sealed class VeldaNoListViewHolder<T : ViewDataBinding>(binding: T) : DataBindingViewHolder<T>(binding) {

    class SSIDCellViewHolder(inflater: LayoutInflater, parent: ViewGroup, attachToRoot: Boolean) :
        VeldaNoListViewHolder<TopSettingsBindingBase>(TopSettingsBindingBase.inflate(inflater, parent, attachToRoot)) {

        fun bind(position: Int, item: VeldaNoListItem.SwitchCellItem, presenter: TopPageEvents,
                 showItem: Boolean, isFinal: Boolean) {
            val cell = SSIDListItem.SSIDSwitchItem(item.cellItem)
            binding.count = position
            binding.itemListener = cell
            binding.switchView.isChecked = cell.checked
            binding.handler = presenter
            binding.expandedFlag = showItem
            binding.showDivider = isFinal
            binding.showBadge = cell.watchedFlag.not()
            binding.executePendingBindings()
        }
    }

    class SSIDIndexCellViewHolder(inflater: LayoutInflater, parent: ViewGroup, attachToRoot: Boolean) :
        VeldaNoListViewHolder<AbstractTitleBinding>(AbstractTitleBinding.inflate(inflater, parent, attachToRoot)) {

        fun bind(item: VeldaNoListItem.IndexHeaderItem) {
            binding.title = item.index
            binding.executePendingBindings()
        }
    }

    class SSIDRefineConditionsCellViewHolder(inflater: LayoutInflater, parent: ViewGroup, attachToRoot: Boolean) :
        VeldaNoListViewHolder<RefineBinding>(RefineBinding.inflate(inflater, parent, attachToRoot)) {

        fun bind(presenter: TopPageEvents) {
            binding.refineOption = presenter
            binding.executePendingBindings()
        }
    }
}
