/*
 * Copies the appId from each MemberInformationSpec it receives onto the help list activity.
 */
package app.help.menu

import com.fenletia.jfw2.ui.menu.help.HelpListActivity
import member.MemberInformationSpec

class HelpTitleUpdater(private val activity: HelpListActivity) : Function1<MemberInformationSpec, Unit> {
    override fun invoke(spec: MemberInformationSpec) {
        activity.appId = spec.appId
    }
}
