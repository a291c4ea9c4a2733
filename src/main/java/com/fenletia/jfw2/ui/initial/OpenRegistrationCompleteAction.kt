/*
 * Callable taking Unit that opens the registration-complete screen from the held confirmation
 * activity.
 */
package com.fenletia.jfw2.ui.initial

class OpenRegistrationCompleteAction(private val activity: EmailReceiptConfirmActivity) :
    (Unit) -> Unit {
    override fun invoke(it: Unit) {
        activity.run {
            startActivity(RegistrationCompleteActivity.createIntent(this))
        }
    }
}
