/*
 * Passes received member information unchanged to the activity's status action creator.
 */
package app.initial

import com.fenletia.jfw2.ui.initial.EmailReceiptConfirmActivity
import member.MemberInformationSpec

class StatusUpdateHandler(
    val activity: EmailReceiptConfirmActivity
) : (MemberInformationSpec) -> Unit{
    override fun invoke(p1: MemberInformationSpec) {
       activity.run { statusActionCreator.setMemberInformation(p1) }
    }
}
