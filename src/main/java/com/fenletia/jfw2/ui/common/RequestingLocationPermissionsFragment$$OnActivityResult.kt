/*
 * Routes activity results to the fragment by request code. The location-settings code passes the
 * result code to the resolution handler, while the app-details code calls its handler and ignores
 * the result. It returns true when it handled the code and false for any other code.
 */
package com.fenletia.jfw2.ui.common

import android.content.Intent
import com.fenletia.jfw2.ui.common.RequestingLocationPermissionsFragment.Companion.APPLICATION_DETAILS_SETTINGS_REQUEST_CODE
import com.fenletia.jfw2.ui.common.RequestingLocationPermissionsFragment.Companion.CHECK_LOCATION_SETTING_REQUEST_CODE
import onactivityresult.internal.IOnActivityResult

class `RequestingLocationPermissionsFragment$$OnActivityResult`<T : RequestingLocationPermissionsFragment>() : IOnActivityResult<T> {
  override fun onResult(target: T, requestCode: Int, resultCode: Int, data: Intent?): Boolean {
    when (requestCode) {
      CHECK_LOCATION_SETTING_REQUEST_CODE -> {
        target.onActivityResultOfLocationServiceResolution(resultCode)
        return true
      }
      APPLICATION_DETAILS_SETTINGS_REQUEST_CODE -> {
        target.onActivityResultOfApplicationDetailOfSettings()
        return true
      }
      else -> return false
    }
  }
}
