/*
 * One LiveData Observer with three modes chosen by kind. With kind 0 or 1, the value is forwarded
 * to target as a function. With any other kind, target is treated as a CategoryFragment and the
 * label of the CategoryItem value is shown in its text view.
 */
package jp.valnerio.manager

import android.widget.TextView
import androidx.lifecycle.Observer
import ui.CategoryFragment
import com.fenletia.jw2.R
import model.CategoryItem

class ViewUpdateObserver<T>(
    private val target: T,
    private val kind: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val cb = target as (Any?) -> Unit
                cb(value)
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val cb = target as (Any?) -> Unit
                cb(value)
            }
            else -> {
                val fragment = target as CategoryFragment
                // A null item, or an item whose labelResId is null, leaves the text view
                // unchanged; a value of any other type throws here.
                value as CategoryItem?
                val label = value?.labelResId

                if (label != null) {
                    val categoryLabelTextView =
                        fragment.findCachedViewById(R.id.categoryLabelTextView) as TextView
                    // Fragment.getResources needs the fragment to be attached to a context and
                    // throws otherwise.
                    categoryLabelTextView.text = fragment.resources.getString(label)
                }
            }
        }
    }
}
