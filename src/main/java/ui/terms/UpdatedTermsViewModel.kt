package ui.terms

import androidx.lifecycle.ViewModel
import app.dispatch.DateRefreshable

/**
 * Keeps the passed DateRefreshable privately. The body declares no state or methods of its own.
 */
class UpdatedTermsViewModel(private val agreementUpdateTermsOfUseActionCreatable: DateRefreshable) : ViewModel() {

}
