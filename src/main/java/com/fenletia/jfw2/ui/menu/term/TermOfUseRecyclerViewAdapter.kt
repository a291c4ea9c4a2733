/*
 * Displays a list of ViewItem rows in three kinds: plain link, divider and badged link.
 * getItemViewType returns each item's getViewType() value. onCreateViewHolder maps that value to a
 * layout and holder class, and onBindViewHolder binds according to the holder's class. presenter
 * is handed to the link bindings as their click handler. Callers replace items wholesale and must
 * notify the adapter themselves.
 */
package com.fenletia.jfw2.ui.menu.term

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.AbstractImageTextRowBinding
import app.binding.SimpleTextBinding
import app.binding.TitleBinding
import com.fenletia.jw2.R
import help.BadgedLinkItem
import help.BadgedMenuLinkItem
import help.HelpListItemClickListener

class TermOfUseRecyclerViewAdapter(
        val context: Context,
        val presenter: HelpListItemClickListener
)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The value returned is used directly as the id that onCreateViewHolder switches on. A new
     * item type must return one of the handled ids, or holder creation throws.
     */
    interface ViewItem {
        fun getViewType(): Int
    }

    class LinkViewItem() : ViewItem {
        override fun getViewType() = 0
    }

    class DividerViewItem() : ViewItem {
        override fun getViewType() = R.id.view_type_menu_term_of_use_divider_cell
    }

    class BadgedLinkViewItem(item: BadgedMenuLinkItem): ViewItem {
        override fun getViewType() = R.id.view_type_menu_badged_link_cell
        /**
         * The BadgedMenuLinkItem is kept under its BadgedLinkItem type and is what the badged row
         * binding receives.
         */
        val link: BadgedLinkItem = item
    }


    /**
     * Replaced as a whole by the activity; the setter does not call any notify method.
     */
    var items = emptyList<ViewItem>()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int = items[position].getViewType()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is LinkViewHolder -> {
                // If the item at this position is not a LinkViewItem, the method returns without
                // binding.
                items[position] as? LinkViewItem ?: return
                holder.binding.apply {
                    // The plain link row receives no model, only the presenter as its data.
                    setModel(null)
                    setData(presenter)
                    executePendingBindings()
                }
            }
            is DividerViewHolder -> {
                holder.binding.apply {
                    executePendingBindings()
                }
            }
            is BadgedLinkViewHolder -> {
                // A hard cast. It holds because a BadgedLinkViewHolder is only created for the
                // view type that BadgedLinkViewItem returns.
                val itm = items[position] as BadgedLinkViewItem
                val item = itm.link
                holder.binding.apply {
                    setItem(item)
                    setHandler(presenter)
                    executePendingBindings()
                }
            }
        }
    }

    /**
     * Inflates with the adapter's context rather than the parent's, and never attaches the view to
     * parent, as RecyclerView requires.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = LayoutInflater.from(context).let {
        when (viewType) {
            R.id.view_type_menu_link_cell -> {
                LinkViewHolder(DataBindingUtil.inflate(it, R.layout.view_menu_link_cell, parent, false))
            }
            R.id.view_type_menu_term_of_use_divider_cell -> {
                DividerViewHolder(DataBindingUtil.inflate(it, R.layout.view_menu_divider, parent, false))
            }
            R.id.view_type_menu_badged_link_cell -> {
                BadgedLinkViewHolder(DataBindingUtil.inflate(it, R.layout.view_menu_badged_link_cell, parent, false))
            }
            else -> {
                // Any view type outside the three handled ids fails here.
                throw IllegalArgumentException()
            }
        }
    }

    class LinkViewHolder(
            val binding: SimpleTextBinding
    ) : RecyclerView.ViewHolder(binding.root)

    class DividerViewHolder(
            val binding: TitleBinding
    ) : RecyclerView.ViewHolder(binding.root)

    data class BadgedLinkViewHolder(
            val binding: AbstractImageTextRowBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
