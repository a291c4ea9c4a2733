package spinneradapter

import android.view.View
import android.widget.AdapterView
import spinner.AttributeSpinnerAdapter

/** Records each selection in the spinner's controller; a position other than the default marks it changed. */
class SpinnerSelectionListener(private val controller: AttributeSpinnerAdapter) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        controller.selectedPosition = position
        if (position != controller.defaultPosition) controller.selectionChanged = true
    }

    override fun onNothingSelected(parent: AdapterView<*>?) = Unit
}
