/*
 * Reacts to a fetched member status for the receipt-confirmation screen by logging it, then either
 * completing registration or showing a simple dialog that registration is still pending.
 */
package app.initial

import com.fenletia.jfw2.model.user.MemberStatusType
import com.fenletia.jfw2.ui.dialog.SimpleDialogFragment
import com.fenletia.jfw2.ui.initial.EmailReceiptConfirmActivity
import com.fenletia.jw2.R
import logging.Logger

class MemberStatusHandler(
    val activity: EmailReceiptConfirmActivity
) : (MemberStatusType) -> Unit{

    override fun invoke(p1: MemberStatusType) {
        run {
            Logger.log("UserStatus is  $p1")
            // Only REGULAR counts as finished; every other status value falls to the dialog
            // branch.
            if (p1 == MemberStatusType.REGULAR) {
                activity.memberActionCreator.completeRegistration()
            } else {
                // The tag matches the one NetworkErrorHandler uses for its dialog on the same
                // activity.
                SimpleDialogFragment.show(
                    R.string.registration_receiving_still_temporal,
                    activity.getSupportFragmentManager(),
                    "DIALOG_EMAIL_RECEIPT_CONFIRM"
                )
            }
        }
    }
}
