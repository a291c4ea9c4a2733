/*
 * Turns a (success, increased) pair into one dialog on the activity's fragment manager: the
 * term-update dialog when both flags are true, otherwise one of two simple message dialogs.
 */
package app.versioninfo

import com.fenletia.jfw2.ui.dialog.SimpleDialogFragment
import com.fenletia.jfw2.ui.dialog.TermUpdateDialogFragment
import com.fenletia.jfw2.ui.menu.version.VersionInformationActivity
import com.fenletia.jw2.R

class AreaUpdateResultHandler(
        private val activity: VersionInformationActivity)
    : (Pair<Boolean, Boolean>) -> Unit {
    override fun invoke(values: Pair<Boolean, Boolean>) {
        val (success, increased) = values
        if (success) {
            // The increased flag is read only after success, so a failed pair such as (false,
            // true) still takes the outer else branch.
            if (increased) {
                TermUpdateDialogFragment.createIDialogFragment("DIALOG_SSID_MASTER_INCREASE")
                        .show(activity.supportFragmentManager, "DIALOG_SSID_MASTER_INCREASE")
            } else {
                SimpleDialogFragment.show(R.string.menu_version_area_updated, activity.supportFragmentManager, "DIALOG_MENU_VERSION_AREA_LATEST")
            }
        } else {
            SimpleDialogFragment.show(R.string.menu_version_area_latest, activity.supportFragmentManager, "DIALOG_MENU_VERSION_AREA_UPDATED")
        }
    }
}
