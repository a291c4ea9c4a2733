/*
 * Writes each incoming string into the activity binding's title, then calls h() on that binding.
 */
package app.versioninfo

import com.fenletia.jfw2.ui.menu.version.VersionInformationActivity

class VersionStringBinder(
        private val activity: VersionInformationActivity)
    : (String) -> Unit {
    override fun invoke(text: String) {
        with(activity.binding) {
            title = text
            h()
        }
    }
}
