/*
 * Draws a horizontal divider under each visible RecyclerView row, picking the drawable and its
 * horizontal extent from the row's view holder type. getItemOffsets reserves bottom space equal to
 * the intrinsic height of the drawable that onDraw later paints there, so the two methods must
 * agree per holder type. Both drawables are loaded once at construction and force-unwrapped where
 * they are used.
 */
package app.wifi.decoration

import androidx.core.content.ContextCompat
import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.menu.history.HistoryAdapter
import com.fenletia.jfw2.ui.menu.term.TermOfUseRecyclerViewAdapter
import com.fenletia.jfw2.ui.top.SSIDListViewHolder
import com.fenletia.jfw2.ui.top.melrilix.bottom.MapPinDetailsAdapter
import com.fenletia.jw2.R

class SsidListDividerDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    /**
     * Drawn under ordinary rows; its intrinsic height is the gap reserved below every row except
     * month headers.
     */
    private val divider: Drawable?
    private val headerDivider: Drawable?

    init {
        divider = ContextCompat.getDrawable(context, R.drawable.recycler_view_divider)
        headerDivider = ContextCompat.getDrawable(context, R.drawable.bg_ssid_list_header)
    }


    /**
     * With no attached children the loop body never runs, and outRect keeps whatever the caller
     * passed in.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {

        val childCount = parent.childCount
        for (i in 0 until childCount) {

            val child = parent.getChildAt(i)

            val holder = parent.getChildViewHolder(view)
            if (holder is SSIDListViewHolder.RecentlySSIDMonthCellViewHolder) {
                // Reserves bottom space for the drawable onDraw paints under the item. The offset
                // follows the item being measured.
                outRect.set(0, 0, 0, headerDivider!!.intrinsicHeight)
            } else {
                outRect.set(0, 0, 0, divider!!.intrinsicHeight)
            }

        }
    }

    /**
     * Each divider sits at the child's bottom plus its bottom margin, inside the gap
     * getItemOffsets reserved. The last-row checks below compare against the last attached child,
     * so the bottom row on screen gets the last-row treatment even when more adapter items follow.
     */
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {

        var isMatch: Boolean
        val childCount = parent.childCount
        for (i in 0 until childCount) {

            val child = parent.getChildAt(i)
            val holder = parent.getChildViewHolder(child)

            if (holder is SSIDListViewHolder.SSIDCellViewHolder) {
                drawChippedDivider(c, parent, child, divider!!)
            } else if (holder is HistoryAdapter.HistoryViewHolder) {

                if (i != childCount - 1) {
                    drawChippedDivider(c, parent, child, divider!!)
                } else {
                    drawFullWidthDivider(c, parent, child, divider)
                }
            } else if (holder is TermOfUseRecyclerViewAdapter.LinkViewHolder) {

                if (i != childCount - 1) {
                    // A link followed directly by a divider row gets a full-width line, and other
                    // links get a line starting at the smaller inset.
                    if (parent.getChildViewHolder(parent.getChildAt(i + 1)) is TermOfUseRecyclerViewAdapter.DividerViewHolder) {
                        drawFullWidthDivider(c, parent, child, divider)
                    } else {

                        // The left edge is an absolute pixel offset taken from the dimension
                        // resource and is not added to paddingLeft, while the right edge respects
                        // paddingRight.
                        val left = context.resources.getDimensionPixelSize(R.dimen.ssid_list_divider_left_small_chipping_size)
                        val params = child.layoutParams as RecyclerView.LayoutParams

                        val right = parent.width - parent.paddingRight
                        val top = child.bottom + params.bottomMargin
                        divider!!.setBounds(left, top, right, top + divider.intrinsicHeight)
                        divider.draw(c)
                    }
                } else {
                    drawFullWidthDivider(c, parent, child, divider)
                }
            } else if (holder is SSIDListViewHolder.RecentlySSIDMonthCellViewHolder) {
                drawFullWidthDivider(c, parent, child, headerDivider)
            } else {
                // Index, more and map-pin cell holders get no divider, and every other holder type
                // falls through to a full-width line.
                isMatch = true
                if (holder !is SSIDListViewHolder.SSIDIndexCellViewHolder) {
                    if (holder !is SSIDListViewHolder.SSIDMoreCellViewHolder) {
                        isMatch = holder is MapPinDetailsAdapter.CellViewHolder
                    }
                }
                if (isMatch) {
                    // ignore
                } else {
                    drawFullWidthDivider(c, parent, child, divider)
                }
            }

        }
    }

    // リサイクラービューの幅いっぱいに区切り線を描画する
    protected fun drawFullWidthDivider(canvas: Canvas, parent: RecyclerView, child: View, drawable: Drawable?) {
        val params = child.layoutParams as RecyclerView.LayoutParams
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        // Example: with child.bottom 200, bottomMargin 8 and a 2px drawable, the bounds run from y
        // 208 to 210.
        val top = child.bottom + params.bottomMargin
        drawable!!.setBounds(left, top, right, top + drawable.intrinsicHeight)
        drawable.draw(canvas)
    }

    // 横幅少し建てたサイズの区切り線を描画する
    protected fun drawChippedDivider(canvas: Canvas, parent: RecyclerView, child: View, drawable: Drawable) {
        // Unlike the full-width variant, the left edge ignores paddingLeft and uses the inset
        // dimension directly. The drawable is non-null here, so callers unwrap it first.
        val left = context.resources.getDimensionPixelSize(R.dimen.ssid_list_divider_left_chipping_size)
        val params = child.layoutParams as RecyclerView.LayoutParams
        val right = parent.width - parent.paddingRight
        val top = child.bottom + params.bottomMargin
        drawable.setBounds(left, top, right, top + drawable.intrinsicHeight)
        drawable.draw(canvas)
    }
}
