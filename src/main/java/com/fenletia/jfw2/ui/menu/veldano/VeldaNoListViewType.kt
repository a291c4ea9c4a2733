/*
 * Maps each row kind to a resource id and a view holder constructor. The adapter returns
 * viewTypeId from getItemViewType, and RecyclerView passes that id back to onCreateViewHolder.
 * There, of finds the matching object, and that object's constructor reference builds the holder.
 * The three objects use three different resource ids, so each id selects exactly one object.
 */
package com.fenletia.jfw2.ui.menu.veldano

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.IdRes
import com.fenletia.jfw2.ui.menu.veldano.VeldaNoListViewHolder.SSIDCellViewHolder
import com.fenletia.jfw2.ui.menu.veldano.VeldaNoListViewHolder.SSIDIndexCellViewHolder
import com.fenletia.jfw2.ui.menu.veldano.VeldaNoListViewHolder.SSIDRefineConditionsCellViewHolder
import com.fenletia.jfw2.ui.recyclerview.DataBindingViewType
import com.fenletia.jw2.R
import kotlin.reflect.KFunction3

sealed class VeldaNoListViewType(
        @IdRes
        val viewTypeId: Int,
        viewHolder: KFunction3<LayoutInflater, ViewGroup, Boolean, VeldaNoListViewHolder<*>>
) : DataBindingViewType<VeldaNoListViewHolder<*>>(viewHolder) {

    companion object {
        fun of(@IdRes viewTypeId: Int): VeldaNoListViewType {
            return when (viewTypeId) {
                R.id.view_type_SSID_switch_cell -> SSIDSwitchListCell
                R.id.view_type_SSID_index_header_cell -> SSIDIndexHeaderCell
                R.id.view_type_SSID_refine_condition_cell -> SSIDRefineConditionsCell
                else -> error("Unknown viewTypeId: $viewTypeId")
            }
        }
    }

    object SSIDSwitchListCell : VeldaNoListViewType(
            R.id.view_type_SSID_switch_cell,
            ::SSIDCellViewHolder
    )

    object SSIDIndexHeaderCell : VeldaNoListViewType(
            R.id.view_type_SSID_index_header_cell,
            ::SSIDIndexCellViewHolder
    )

    object SSIDRefineConditionsCell : VeldaNoListViewType(
            R.id.view_type_SSID_refine_condition_cell,
            ::SSIDRefineConditionsCellViewHolder
    )
}
