/*
 * Copies the version from each AppVersion it receives onto the help list activity.
 */
package app.help.menu

import app.config2.AppVersion
import com.fenletia.jfw2.ui.menu.help.HelpListActivity

class HelpVersionUpdater(private val activity: HelpListActivity) : Function1<AppVersion, Unit> {
    override fun invoke(appVersion: AppVersion) {
        activity.version = appVersion.version
    }
}
