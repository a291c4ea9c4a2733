/*
 * Handles two buttons: index 0 closes the terms update dialog, and every other index starts the
 * location permission request from LocationPermissionForQActivity.
 */
package app.clicklistener

import android.view.View
import com.fenletia.jfw2.model.UserSettings
import com.fenletia.jfw2.ui.common.RequestingLocationPermissionsFragment
import com.fenletia.jfw2.ui.dialog.TermUpdateDialogFragment
import com.fenletia.jfw2.ui.initial.LocationPermissionForQActivity

class PermissionClickListener(val target: Any, val caseIndex: Int) : View.OnClickListener {

  override fun onClick(v: View) {
    when (caseIndex) {
      0 -> {
        val fragment = target as TermUpdateDialogFragment
        fragment.dismiss()
        // The dialog is dismissed first, then the show flag in UserSettings is cleared.
        UserSettings.shouldShowTermUpdateDialog = false
      }
      else -> {
        val activity = target as LocationPermissionForQActivity

        // The tag lookup keeps repeated taps from adding a second
        // RequestingLocationPermissionsFragment. The fragment is added without a container view,
        // under the same tag the lookup checks.
        if (activity.supportFragmentManager.findFragmentByTag(
                "COMMON_REQUESTING_LOCATION_PERMISSIONS_FRAGMENT_TAG"
            ) == null
        ) {
          val fragment = RequestingLocationPermissionsFragment.createIntent(isInitialSetting = true)
          activity.supportFragmentManager.beginTransaction()
              .add(
                  fragment,
                  "COMMON_REQUESTING_LOCATION_PERMISSIONS_FRAGMENT_TAG"
              ).commit()
        }
      }
    }
  }
}
