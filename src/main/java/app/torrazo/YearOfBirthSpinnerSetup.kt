/*
 * One-shot layout listener for the year-of-birth spinner. It builds a SpinnerController, stores it
 * on the registration activity and fills it with the given years. Unlike the other list spinners,
 * it uses the year-of-birth prompt as its placeholder instead of the not-selected text.
 */
package app.torrazo

import android.view.ViewTreeObserver
import android.widget.Spinner
import com.fenletia.jfw2.ui.initial.user.UserAttributeRegistrationActivity
import com.fenletia.jw2.R
import spinneradapter.SpinnerController

class YearOfBirthSpinnerSetup(
    val spinner: Spinner,
    private val activity: UserAttributeRegistrationActivity,
    items: List<String>
) : ViewTreeObserver.OnGlobalLayoutListener {
    private val items: List<String> = items

    override fun onGlobalLayout() {
        // Removed first because global layout fires on every layout pass, which would otherwise
        // rebuild the controller each time.
        spinner.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val context = spinner.context
        val spinnerController = SpinnerController(context, spinner)
        activity.yearOfBirthSpinnerAdapter = spinnerController

        val context1 = activity.yearOfBirthSpinnerAdapter
        context1.setItems(R.string.registration_consent_year_of_birth, items)
    }
}
