package extensions

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import dagger.android.support.AndroidSupportInjection

/** Injects the fragment's members from the graph of its host. */
fun inject(fragment: Fragment) = AndroidSupportInjection.inject(fragment)

/** Changes the constraints of the layout's children: the set starts from the layout's own and is applied back. */
inline fun applyConstraintSet(layout: ConstraintLayout, block: ConstraintSet.() -> Unit) {
    ConstraintSet().apply {
        clone(layout)
        block()
        applyTo(layout)
    }
}
