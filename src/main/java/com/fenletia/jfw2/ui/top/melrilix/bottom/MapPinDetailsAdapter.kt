/*
 * Shows map pin descriptions as cards, with blank spacer cells among them, in a RecyclerView. Each
 * ListItem reports a resource id as its view type: onCreateViewHolder inflates the matching
 * binding, and onBindViewHolder fills it and sizes it from the screen metrics. Card bindings share
 * one presenter, which passes card actions on to the listener. Each card holder also turns a
 * downward drag on the card into a closeDialog call. Any view type other than the two known ids
 * throws.
 */
package com.fenletia.jfw2.ui.top.melrilix.bottom

import android.content.Context
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.fenletia.jfw2.model.ServiceCategory
import com.fenletia.jfw2.model.map.MapPinDescription
import com.fenletia.jw2.R
import app.binding.MapPinBindingBase
import app.binding.PlaceholderBinding

/**
 * アダプター.
 */
class MapPinDetailsAdapter(
    val context: Context,
    val listener: MapPinActionListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
    }

    /**
     * Created once from the constructor's context and reused for every inflation.
     */
    private val layoutInflater = LayoutInflater.from(context)

    /**
     * A plain property with no setter logic, so assigning it does not notify the RecyclerView. The
     * list should be in place before the first layout.
     */
    var items: List<ListItem> = listOf()

    /**
     * There is one presenter for all cards. It reads the adapter's listener on each action, so a
     * null listener turns card actions into no-ops.
     */
    private val presenter = MapPinDetailsPresenter(this)

    override fun getItemCount(): Int = items.size

    /**
     * The id returned here is matched against the same resource ids in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int = items[position].getViewType()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.id.view_type_Map_detail_cell -> {
                val binding = DataBindingUtil.inflate<MapPinBindingBase>(
                    layoutInflater, R.layout.view_map_pin_detail_cell, parent, false)
                CellViewHolder(binding, listener)
            }
            R.id.view_type_Map_detail_blank -> {
                val binding = DataBindingUtil.inflate<PlaceholderBinding>(
                    layoutInflater, R.layout.view_map_pin_detail_blank_cell, parent, false)
                BlankViewHolder(binding)
            }
            else -> {
                // A new ListItem kind needs its own branch here, or the first bind of that kind
                // throws.
                throw IllegalArgumentException()
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CellViewHolder -> {
                // If a non-CellItem sits at a cell position, the bind is skipped and the recycled
                // view keeps its old content.
                val item = items[position] as? CellItem ?: return
                holder.binding.run {
                    setPinDescription(item.description)
                    setBottomItem(presenter)
                    // A single category lookup from the business category code supplies both the
                    // icon and the title.
                    val category = ServiceCategory.codeOf(item.description.businessCategory)
                    pinIcon.setImageResource(category.iconRes)
                    pinTitle.text = context.getString(category.nameRes)

                    val displayMetrics = context.resources.displayMetrics
                    // The card width is the screen width minus 34 dp on each side. At 1080 px and
                    // density 3.0, (34 * 3.0 * 2).toInt() = 204, giving 876 px.
                    root.layoutParams.width = (displayMetrics.widthPixels -
                            (34 * displayMetrics.density * 2).toInt())

                    // At density 3.0 this is 12 px. It applies only when the layout params are
                    // MarginLayoutParams; otherwise both calls are skipped.
                    val marginSize = (4 * displayMetrics.density).toInt()
                    ((root.layoutParams as? ViewGroup.MarginLayoutParams)?.setMarginStart(marginSize))
                    ((root.layoutParams as? ViewGroup.MarginLayoutParams)?.setMarginEnd(marginSize))

                    // タッチをジェスチャー判定に渡す
                    root.setOnTouchListener { _, event -> holder.gestureDetector.onTouchEvent(event) }

                    // Applies the bound values now instead of on the next frame, so the card has
                    // its data before it is measured.
                    executePendingBindings()
                }
            }
            is BlankViewHolder -> {
                val displayMetrics = context.resources.displayMetrics
                holder.binding.run {
                    // The spacer is 30 dp wide, for example 90 px at density 3.0.
                    root.layoutParams.width = (30 * displayMetrics.density).toInt()
                }
            }
        }
    }

    /**
     * 表示項目の表現。
     */
    interface ListItem {
        fun getViewType(): Int
    }

    /**
     * セルの表現。
     */
    class CellItem(val description: MapPinDescription) : ListItem {

        private val viewType = R.id.view_type_Map_detail_cell

        override fun getViewType() = viewType
    }

    /**
     * 空セルの表現。
     */
    object BlankItem : ListItem {
        /**
         * A single shared instance, so the same object can occupy several positions in items.
         */
        override fun getViewType(): Int = R.id.view_type_Map_detail_blank
    }

    /**
     * セルの ViewHolder。
     */
    class CellViewHolder(val binding: MapPinBindingBase, val listener: MapPinActionListener?) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * ジェスチャー判定。
         */
        val gestureDetector = GestureDetector(binding.root.context,
                object : GestureDetector.SimpleOnGestureListener() {
                    // distanceY is the previous position minus the current one, so a negative
                    // value means the finger moved down. A step of more than 10 px down in one
                    // event asks the listener to close.
                    override fun onScroll(e1: MotionEvent?,
                                          e2: MotionEvent,
                                          distanceX: Float,
                                          distanceY: Float): Boolean {
                        if (distanceY < -10f) {
                            listener?.closeDialog()
                        }
                        return super.onScroll(e1, e2, distanceX, distanceY)
                    }
                })

    }

    /**
     * 空セルの ViewHolder.
     */
    class BlankViewHolder(val binding: PlaceholderBinding)
        : RecyclerView.ViewHolder(binding.root)

    /**
     * 詳細セルからの操作を受け取るリスナー。
     */
    interface MapPinActionListener {

        fun onSsidClick(ssid: String)
        fun openMap(latitude: Double, longitude: Double)
        /**
         * Called from the card's drag gesture, not through the presenter.
         */
        fun closeDialog()
        /**
         * Reached through the presenter's onConnect.
         */
        fun requestConnect(ssid: String)
    }
}
