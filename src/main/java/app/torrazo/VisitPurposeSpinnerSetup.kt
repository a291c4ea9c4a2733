/*
 * One-shot layout listener for the purpose-of-visit spinner. It builds a SpinnerController, stores
 * it on the registration activity and fills it with the given items under a not-selected
 * placeholder.
 */
package app.torrazo

import android.view.ViewTreeObserver
import android.widget.Spinner
import com.fenletia.jfw2.ui.initial.user.UserAttributeRegistrationActivity
import com.fenletia.jw2.R
import spinneradapter.SpinnerController

class VisitPurposeSpinnerSetup(
    val spinner: Spinner,
    private val activity: UserAttributeRegistrationActivity,
    private val items: List<String>
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Removed first because global layout fires on every layout pass, which would otherwise
        // rebuild the controller each time.
        spinner.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val context = spinner.context
        val spinnerController = SpinnerController(context, spinner)
        activity.purposeOfVisitSpinnerAdapter = spinnerController
        val context1 = activity.purposeOfVisitSpinnerAdapter
        context1.setItems(R.string.registration_consent_not_selected, items)
    }
}
