/*
 * Wraps each top menu row's binding in a RecyclerView view holder, one subclass per row layout.
 * The class is sealed, so an adapter can match exhaustively on the holder kind, and each subclass
 * hands its binding's root view to the base constructor.
 */
package com.fenletia.jfw2.ui.menu.top

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.AbstractFooterBinding
import app.binding.AbstractImageTextRowBinding
import app.binding.IconTextBindingBase
import app.binding.SimpleTextBinding

sealed class MenuViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

    data class LinkViewHolder(val binding: SimpleTextBinding) :
        MenuViewHolder(binding.root)
    data class SubtitleViewHolder(val binding: IconTextBindingBase) :
        MenuViewHolder(binding.root)
    data class BadgedLinkViewHolder(val binding: AbstractImageTextRowBinding) :
        MenuViewHolder(binding.root)
    data class FooterViewHolder(val binding: AbstractFooterBinding) :
        MenuViewHolder(binding.root)

}
