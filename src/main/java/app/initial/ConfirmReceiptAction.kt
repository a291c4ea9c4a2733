/*
 * Boolean callback that ignores its argument and tells the activity's member action creator to
 * sync push information.
 */
package app.initial

import com.fenletia.jfw2.ui.initial.EmailReceiptConfirmActivity

class ConfirmReceiptAction(val activity: EmailReceiptConfirmActivity) :(Boolean) -> Unit{
    override fun invoke(p1: Boolean) {
            activity.run {
                memberActionCreator.syncPushInfo()
            }
    }
}
