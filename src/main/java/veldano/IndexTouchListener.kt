/*
 * Scrolls the list to the section for a tapped index letter. On a press, a single uppercase letter
 * is compared with the adapter's header items in display order. The first header equal to it or
 * sorting after it becomes the scroll target, and other text scrolls to the top.
 */
package veldano

import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.fenletia.jfw2.ui.menu.veldano.VeldaNoActivity
import com.fenletia.jfw2.ui.menu.veldano.VeldaNoListItem
import java.util.regex.Pattern

class IndexTouchListener(val activity: VeldaNoActivity, val textView: TextView) : View.OnTouchListener {
    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        val indexText = this.textView.text
        // Events other than ACTION_DOWN are consumed without scrolling, so each gesture scrolls
        // once.
        if (motionEvent.action != MotionEvent.ACTION_DOWN) return true
        val layoutManager = this.activity.recyclerViewLayoutManager
        val adapter = this.activity.recyclerViewAdapter
        val index = indexText.toString()
        var indexPosition = 0
        run {
            // Lowercase, multi-character or non-letter text leaves indexPosition at 0, the list
            // top.
            if (!Pattern.compile("[A-Z]").matcher(index).matches()) return@run
            // Falls back to the last header before the index when no header matches
            var lastHeaderPosition = 0
            adapter.displayItems.forEachIndexed { position, item ->
                if (item is VeldaNoListItem.IndexHeaderItem) {
                    // Headers compare as strings; tapping "C" with headers A, B, D lands on D.
                    if (item.index == index || item.index.compareTo(index) > 0) {
                        indexPosition = position
                        return@run
                    }
                    lastHeaderPosition = position
                }
            }
            // Reached only when every header sorts before the letter: tapping Z with headers A and
            // B scrolls to B, and with no headers the position stays 0.
            indexPosition = lastHeaderPosition
        }
        layoutManager.scrollToPositionWithOffset(indexPosition, 0)
        return true
    }
}
