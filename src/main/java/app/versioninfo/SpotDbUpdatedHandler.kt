/*
 * Acts only on a true value: it hides the progress indicator, closes the view model's area
 * repository, then shows the area-updated dialog; a false value does nothing here.
 */
package app.versioninfo

import com.fenletia.jfw2.ui.dialog.SimpleDialogFragment
import com.fenletia.jfw2.ui.menu.version.VersionInformationActivity
import com.fenletia.jw2.R

class SpotDbUpdatedHandler(
        private val activity: VersionInformationActivity)
    : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        if (value) {
            activity.progressHUD.dismiss()
            activity.viewModel.areaRepository.close()
            SimpleDialogFragment.show(R.string.menu_version_area_updated, activity.supportFragmentManager, "DIALOG_SPOT_DB_UPDATED")
        }
    }
}
