/*
 * Feeds the top menu RecyclerView from a list of ViewItem values that the fragment replaces as a
 * whole. Each ViewItem carries an id resource as its view type. onCreateViewHolder maps that id to
 * the matching binding and holder. onBindViewHolder casts the item at each position back to its
 * ViewItem subclass and hands it, with the click listener where needed, to the binding. The footer
 * carries no data and is only inflated.
 */
package com.fenletia.jfw2.ui.menu.top

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenletia.jw2.R
import app.binding.AbstractFooterBinding
import app.binding.AbstractImageTextRowBinding
import app.binding.IconTextBindingBase
import app.binding.SimpleTextBinding
import help.BadgedLinkItem
import help.HelpListItem
import help.HelpListItemClickListener
import help.IconTextModel

/**
 * Adapter for the top menu list.
 */
internal class MenuTopRecyclerViewAdapter(
    context: Context,
    private val presenter: HelpListItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Created once from the constructor context and reused for every holder.
     */
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Sets the items.
     */
    var items: List<ViewItem> = emptyList()
        set(value) {
            field = value
            // No diffing is done, so each new list from the fragment rebinds every row.
            notifyDataSetChanged()
        }

    /**
     * {@inheritDoc}.
     */
    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * {@inheritDoc}.
     */
    open override fun getItemViewType(position: Int): Int {
        // Returns an R.id value, not a small index, so onCreateViewHolder must recognise every id
        // a ViewItem can return.
        return this.items[position].viewType
    }

    /**
     * {@inheritDoc}.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts hold because each holder was created from the view type of the item at the
        // same position. FooterViewHolder has no branch, so nothing is bound for it.
        when (holder) {
            is MenuViewHolder.SubtitleViewHolder -> {
                holder.binding.apply {
                    setIconText((items[position] as ViewItem.SubtitleViewItem).item)
                    executePendingBindings()
                }
            }
            is MenuViewHolder.LinkViewHolder -> {
                holder.binding.apply {
                    setModel((items[position] as ViewItem.LinkViewItem).item)
                    // The click listener goes to link rows and badged rows only; subtitle rows get
                    // none.
                    setData(presenter)
                    executePendingBindings()
                }
            }
            is MenuViewHolder.BadgedLinkViewHolder -> {
                holder.binding.apply {
                    setItem((items[position] as ViewItem.BadgedLinkViewItem).item)
                    setHandler(presenter)
                    executePendingBindings()
                }
            }
        }
    }

    /** {@inheritDoc} */
    open override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // An id not listed here throws IllegalArgumentException, so a new ViewItem subclass needs
        // a new branch.
        return when (viewType) {
            R.id.view_type_menu_top_subtitle_cell -> {
                MenuViewHolder.SubtitleViewHolder(
                    IconTextBindingBase.inflate(inflater, parent, false)
                )
            }
            R.id.view_type_menu_link_cell -> {
                MenuViewHolder.LinkViewHolder(
                    SimpleTextBinding.inflate(inflater, parent, false)
                )
            }
            R.id.view_type_menu_badged_link_cell -> {
                MenuViewHolder.BadgedLinkViewHolder(
                    AbstractImageTextRowBinding.inflate(inflater, parent, false)
                )
            }
            R.id.view_type_menu_top_footer_cell -> {
                MenuViewHolder.FooterViewHolder(
                    AbstractFooterBinding.inflate(inflater, parent, false)
                )
            }
            else -> throw IllegalArgumentException("Wrong ViewType error.")
        }
    }

    /**
     * View item.
     */
    internal abstract class ViewItem {

        /**
         * Serves as the RecyclerView view type, so items of the same subclass share recycled
         * holders.
         */
        abstract val viewType: Int

        internal data class SubtitleViewItem(val item: IconTextModel) : ViewItem() {
            override val viewType: Int = R.id.view_type_menu_top_subtitle_cell
        }

        internal data class LinkViewItem(val item: HelpListItem) : ViewItem() {
            override val viewType: Int = R.id.view_type_menu_link_cell
        }

        /**
         * Accepts any BadgedLinkItem, so both BadgedMenuLinkItem and ToggleMenuItem rows use this
         * layout.
         */
        internal data class BadgedLinkViewItem(val item: BadgedLinkItem) : ViewItem() {
            override val viewType: Int = R.id.view_type_menu_badged_link_cell
        }

        /**
         * A single object because the footer carries no data.
         */
        internal object FooterViewItem : ViewItem() {
            override val viewType: Int = R.id.view_type_menu_top_footer_cell
        }
    }
}
