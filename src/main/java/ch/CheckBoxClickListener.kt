package ch

import android.view.View

/** Receives every tap on a toggle of the filter screen. */
fun interface CheckBoxClickListener {
    fun onCheckBoxClick(view: View)
}
