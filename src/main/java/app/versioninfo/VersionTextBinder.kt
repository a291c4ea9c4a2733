/*
 * Copies the appId of each incoming MemberInformationSpec into the binding's headerText view, then
 * calls h() on the binding.
 */
package app.versioninfo

import member.MemberInformationSpec
import com.fenletia.jfw2.ui.menu.version.VersionInformationActivity

class VersionTextBinder(
        private val activity: VersionInformationActivity)
    : (MemberInformationSpec) -> Unit {
    override fun invoke(unit: MemberInformationSpec) {
        with(activity.binding) {
            headerText.text = unit.appId
            h()
        }
    }
}
