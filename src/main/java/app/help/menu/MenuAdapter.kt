/*
 * Supplies a RecyclerView with a fixed help menu built from string resources, in which section
 * headers are interleaved with link and email cells. Each item reports an R.id value as its view
 * type. onCreateViewHolder maps that id to a text or title binding wrapped in a holder.
 * onBindViewHolder then fills the holder from the item at the same position and gives link cells
 * the click listener.
 */
package app.help.menu

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.SimpleTextBinding
import app.binding.TitleBinding
import com.fenletia.jw2.R
import help.EmailItem
import help.HelpListItem
import help.LinkItem
import help.HelpListItemClickListener

internal class MenuAdapter(private val context: Context, private val presenter: HelpListItemClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigned only in init, so getItemCount stays at ten.
     */
    private var items: List<MenuItem> = emptyList()

    init {
        val contactConfirmation = context.getString(R.string.contact_title_confirmation)
        val url0 = context.getString(R.string.url_faq)
        val url1 = context.getString(R.string.url_users_guide)
        val wifiSpotTitle = context.getString(R.string.contact_title_wiFi_spot)
        val url2 = context.getString(R.string.url_wifi_spot_map)
        val url3 = context.getString(R.string.url_supported_wifi_service)
        val contact = context.getString(R.string.contact_title_contact)
        val account = context.getString(R.string.contact_title_account)

        // List order is display order: four headers, each followed by its cells, for six link or
        // email cells in all. URLs are read as strings here, while cell labels are passed as
        // resource ids.
        items = listOf<MenuItem>(
            HeaderItem(contactConfirmation),
            LinkCellItem(LinkItem(R.string.menu_top_faq, url0)),
            LinkCellItem(LinkItem(R.string.menu_top_users_guide, url1)),
            HeaderItem(wifiSpotTitle),
            LinkCellItem(LinkItem(R.string.menu_top_wifi_spot_map, url2)),
            LinkCellItem(LinkItem(R.string.menu_top_supported_wifi_service, url3)),
            HeaderItem(contact),
            LinkCellItem(EmailItem(R.string.contact_inquiries_by_email)),
            HeaderItem(account),
            LinkCellItem(EmailItem(R.string.contact_clear_account))
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is LinkViewHolder -> {
                // If the item at this position is of another kind, the holder is left unbound
                // instead of failing with a ClassCastException.
                val listItem = items[position] as? LinkCellItem ?: return
                val linkHolder = holder as LinkViewHolder
                val binding = linkHolder.binding

                // The item and the click listener go into the binding, and executePendingBindings
                // applies them immediately instead of at the next frame.
                binding.setModel(listItem.link)
                binding.setData(presenter)
                binding.executePendingBindings()
            }
            is DividerViewHolder -> {
                val headerItem = items[position] as? HeaderItem ?: return
                val dividerHolder = holder as DividerViewHolder
                val binding = dividerHolder.binding

                // 0 is View.VISIBLE, so the header text is shown.
                binding.textView.setVisibility(0)
                binding.textView.setText(headerItem.title)
                binding.executePendingBindings()
            }
        }
    }

    /**
     * Header and cell items return different ids, which lets one adapter serve two layouts; for
     * example, position 0 is a header and position 1 is a link cell.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        // Any view type other than the two item ids throws IllegalArgumentException.
        return when (viewType) {
            R.id.view_type_menu_link_cell -> {
                val binding = SimpleTextBinding.inflate(inflater, parent, false)
                LinkViewHolder(binding)
            }
            R.id.view_type_menu_term_of_use_divider_cell -> {
                val binding = TitleBinding.inflate(inflater, parent, false)
                DividerViewHolder(binding)
            }
            else -> throw IllegalArgumentException()
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Each entry names its own view type, so getItemViewType and onCreateViewHolder agree on its
     * layout.
     */
    interface MenuItem {
        val viewType: Int
    }

    class LinkCellItem(val link: HelpListItem) : MenuItem {
        override val viewType: Int
            get() = R.id.view_type_menu_link_cell
    }

    class HeaderItem(val title: String) : MenuItem {
        override val viewType: Int
            get() = R.id.view_type_menu_term_of_use_divider_cell
    }

    class LinkViewHolder(val binding: SimpleTextBinding) : RecyclerView.ViewHolder(binding.root)

    class DividerViewHolder(val binding: TitleBinding) : RecyclerView.ViewHolder(binding.root)
}
