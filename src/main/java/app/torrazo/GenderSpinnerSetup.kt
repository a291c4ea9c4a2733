/*
 * One-shot layout listener that builds the gender spinner. It creates a SpinnerController, stores
 * it on the registration activity, and gives it the gender labels plus an empty-choice label. It
 * then binds an adapter and starts on the last entry, and a selection listener keeps the
 * controller's selected position in step.
 */
package app.torrazo

import android.view.ViewTreeObserver
import android.widget.ArrayAdapter
import android.widget.Spinner
import com.fenletia.jfw2.ui.initial.user.UserAttributeRegistrationActivity
import com.fenletia.jw2.R
import spinneradapter.SpinnerArrayAdapter
import spinneradapter.SpinnerController
import spinneradapter.SpinnerSelectionListener

class GenderSpinnerSetup(
    val spinner: Spinner,
    private val activity: UserAttributeRegistrationActivity
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        spinner.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val context = spinner.context
        val spinnerController = SpinnerController(context, spinner)
        activity.genderSpinnerAdapter = spinnerController

        // The set drops duplicate labels but keeps their order. The added empty label goes last
        // unless it already appears, in which case it stays where it was.
        val items = context.resources.getStringArray(R.array.registration_consent_genders).toMutableSet()
        items.add(context.getString(R.string.registration_consent_gender_empty))
        val spinnerItem = items.toTypedArray()
        spinnerController.spinnerItem = spinnerItem

        val adapter: ArrayAdapter<String> = SpinnerArrayAdapter(context, spinnerItem)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinner.adapter = adapter
        // Starts on the last item, normally the empty label; with three genders that is index 3 of
        // four.
        spinner.setSelection(spinnerController.spinnerItem.size - 1)
        spinnerController.selectedPosition = spinner.selectedItemPosition
        spinner.onItemSelectedListener = SpinnerSelectionListener(spinnerController)
    }
}
