/*
 * Callback that ignores its pair argument and tells the fragment's list adapter to redraw every
 * row.
 */
package melrilix

import com.fenletia.jfw2.ui.top.melrilix.MelriLixFragment

class AdapterRefreshAction(
    private val fragment: MelriLixFragment
) : (Pair<*, *>) -> Unit {

    override fun invoke(it: Pair<*, *>) {
        fragment.recyclerViewAdapter.notifyDataSetChanged()
    }

}
