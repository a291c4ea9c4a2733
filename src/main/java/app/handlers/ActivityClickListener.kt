/*
 * Routes button clicks to one of two activities by kind: kind 1 drives the Wi-Fi step of
 * WifiCandidatePermissionConfirmActivity, and every other kind calls handleButtonClick on
 * TopPageActivity. The Wi-Fi step has two phases, keyed on the activity's useAnimatedImage flag.
 */
package app.handlers

import android.content.Context
import android.net.wifi.WifiManager
import android.view.KeyEvent
import android.view.View
import com.fenletia.jfw2.ui.initial.LocationPermissionActivity
import com.fenletia.jfw2.ui.initial.WifiCandidatePermissionConfirmActivity
import com.fenletia.jfw2.ui.top.TopPageActivity
import com.fenletia.jfw2.util.AdError2
import logging.Logger
import app.support.isWifiStateChangeAllowed

class ActivityClickListener(
        val target: KeyEvent.Callback,
        val kind: Int
        ): View.OnClickListener {

    /**
     * Each branch casts target with as, so a target of another type throws ClassCastException at
     * click time.
     */
    override fun onClick(view: View): Unit = when(kind) {
        1 -> {
            target as WifiCandidatePermissionConfirmActivity
            Companion.showWiFiSettings(target)
        }
        else -> {
            target as TopPageActivity
            target.handleButtonClick()
        }
    }

    companion object {

        fun showWiFiSettings(activity: WifiCandidatePermissionConfirmActivity): Unit {
            // The first click (flag false) takes the else branch and sets the flag. A later click
            // takes this branch and opens LocationPermissionActivity either way; only the log
            // differs.
            if (activity.useAnimatedImage) {
                if (activity.isWifiStateChangeAllowed) {
                    activity.startActivity(LocationPermissionActivity.createIntent(activity))
                } else {
                    Logger.log(4, "change_wifi_state is MODE_IGNORED")
                    activity.startActivity(LocationPermissionActivity.createIntent(activity))
                }
            } else {
                val wifiService = activity.applicationContext.getSystemService(Context.WIFI_SERVICE)
                AdError2.enableWifi(wifiService as WifiManager)
                activity.useAnimatedImage = true
                activity.binding.setHasPermission(activity.useAnimatedImage)
            }
        }
    }
}
