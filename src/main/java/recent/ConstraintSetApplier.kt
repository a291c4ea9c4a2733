/*
 * Acts as a function object that takes a c_2 and calls its methods in a fixed order with the id of
 * the given layout and then the id of the fragment's recycler view.
 */
package recent

import android.widget.LinearLayout
import androidx.constraintlayout.widget.c_2
import com.fenletia.jfw2.ui.top.recently.RecentlySSIDFragment

class ConstraintSetApplier(private val layout: LinearLayout, private val fragment: RecentlySSIDFragment) : (c_2) -> Unit {

    override fun invoke(cs: c_2) {
        cs.f(layout.id, 0, 4)
        cs.c(layout.id)
        cs.f(fragment.binding.recyclerView.id, layout.id, 3)
    }
}
