/*
 * Handles a failed API call on the receipt-confirmation screen by showing the network error
 * dialog. The exception itself is not inspected.
 */
package app.initial

import com.fenletia.jfw2.api.error.APIException
import com.fenletia.jfw2.ui.dialog.SimpleDialogFragment
import com.fenletia.jfw2.ui.initial.EmailReceiptConfirmActivity
import com.fenletia.jw2.R

class NetworkErrorHandler(val activity: EmailReceiptConfirmActivity) :(APIException) -> Unit{
    override fun invoke(p1: APIException) {
            activity.run {
                // Shares its dialog tag with MemberStatusHandler's dialog on the same fragment
                // manager.
                SimpleDialogFragment.show(
                    R.string.dialog_error_network,
                    getSupportFragmentManager(),
                    "DIALOG_EMAIL_RECEIPT_CONFIRM"
                )
            }

    }
}
