/*
 * Reacts to a data-less network failure signal by first hiding the activity's progress indicator
 * and then showing the network error dialog.
 */
package app.versioninfo

import com.fenletia.jfw2.ui.dialog.SimpleDialogFragment
import com.fenletia.jfw2.ui.menu.version.VersionInformationActivity
import com.fenletia.jw2.R

class NetworkErrorHandler(
        private val activity: VersionInformationActivity)
    : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        activity.progressHUD.dismiss()
        SimpleDialogFragment.show(R.string.dialog_error_network, activity.supportFragmentManager, "DIALOG_ERROR_NETWORK")
    }
}
