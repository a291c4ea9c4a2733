/*
 * Applies loaded settings to the activity binding: it hides progress, copies the content version
 * into linkUrl, sets isShowLink from the update flag, then calls h().
 */
package app.versioninfo

import app.config2.AppSettings
import com.fenletia.jfw2.ui.menu.version.VersionInformationActivity

class VersionContentHandler(
        private val activity: VersionInformationActivity)
    : (AppSettings) -> Unit {
    override fun invoke(content: AppSettings) {
        activity.progressHUD.dismiss()
        with(activity.binding) {
            linkUrl = content.content.version
            isShowLink = content.app.isUpdate
            h()
        }
    }
}
