/*
 * Acts only on a false value: it hides the progress indicator and shows the already-latest area
 * message, while a true value does nothing here.
 */
package app.versioninfo

import com.fenletia.jfw2.ui.dialog.SimpleDialogFragment
import com.fenletia.jfw2.ui.menu.version.VersionInformationActivity
import com.fenletia.jw2.R

class SpotDbLatestHandler(
        private val activity: VersionInformationActivity)
    : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        if (!value) {
            activity.progressHUD.dismiss()
            SimpleDialogFragment.show(R.string.menu_version_area_latest, activity.supportFragmentManager, "DIALOG_SPOT_DB_LATEST")
        }
    }
}
