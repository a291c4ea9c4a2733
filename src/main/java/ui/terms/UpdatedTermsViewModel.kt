package ui.terms

import androidx.lifecycle.ViewModel
import app.dispatch.DateRefreshable

/**
 * Holds the terms-agreement action the updated terms screen's agree button refreshes.
 */
class UpdatedTermsViewModel(val agreementAction: DateRefreshable) : ViewModel() {

}
