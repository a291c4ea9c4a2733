/*
 * Shows a list of HistoryItem values in a RecyclerView through data-bound rows, giving each row's
 * binding its item and applying it at once.
 */
package app.menu.history

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.HistoryItemBinding
import com.fenletia.jfw2.ui.menu.history.HistoryItem

internal class HistoryAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * A plain property: assigning a new list does not tell the RecyclerView to redraw by itself.
     */
    var items: List<HistoryItem> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = HistoryItemBinding.inflate(
            inflater,
            parent,
            false
        )
        return HistoryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only HistoryViewHolder is created in onCreateViewHolder, so any other holder is left
        // unbound.
        if (holder is HistoryViewHolder) {
            holder.binding.onBindViewHolder(items[position])
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /* private */

    private fun HistoryItemBinding.onBindViewHolder(item: HistoryItem) {
        this.item = item
        // Applies the new item right away rather than on the next frame, so a recycled row never
        // shows its previous item.
        executePendingBindings()
    }

    class HistoryViewHolder(val binding: HistoryItemBinding) : RecyclerView.ViewHolder(binding.root)
}
