package spinner

import android.widget.Spinner
import spinneradapter.SpinnerArrayAdapter
import spinneradapter.SpinnerSelectionListener

/**
 * One attribute question's spinner on the attribute registration screen, as the screen and its
 * submit listener read it: the items, the selected position and text. The last item means "no answer".
 */
abstract class AttributeSpinnerAdapter(val spinner: Spinner) {
    var spinnerItem: Array<String> = emptyArray()
    /** The position recorded at set-up and on each selection. */
    var selectedPosition = -1
    /** True once the user picked a position other than the default one. */
    var selectionChanged = false
    /** The "no answer" entry, the last one. */
    val defaultPosition: Int get() = spinnerItem.size - 1
    val text: String get() = spinnerItem.getOrElse(selectedPosition) { "" }

    /** Fills the spinner with the items (the last one is "no answer") and selects that last one. */
    fun setItems(promptRes: Int, items: List<String>) {
        spinner.prompt = spinner.context.getString(promptRes)
        spinnerItem = items.toTypedArray()
        spinner.adapter = SpinnerArrayAdapter(spinner.context, spinnerItem).apply {
            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        }
        spinner.setSelection(spinnerItem.size - 1)
        selectedPosition = spinner.selectedItemPosition
        spinner.onItemSelectedListener = SpinnerSelectionListener(this)
    }

    fun selectedPosition(): Int = selectedPosition
    fun itemCount(): Int = spinnerItem.size
    /** The position kept across recreation. */
    fun selectedId(): Int = selectedPosition
}
