/*
 * Sends each click to one of four actions picked by kind, and casts target to the type that kind
 * expects. Kind 0 opens a store page from the update dialog, 1 opens the location terms in a web
 * view, 2 starts another settings screen, and any other value toggles the fragment's map mode. A
 * target whose type does not match its kind throws ClassCastException when clicked.
 */
package app.clicklistener

import android.content.Intent
import android.view.View
import app.support.openUrl
import com.fenletia.jfw2.ui.dialog.AppUpdateDialogFragment
import com.fenletia.jfw2.ui.initial.LocationPermissionActivity
import com.fenletia.jfw2.ui.menu.veldano.VeldaNoActivity
import com.fenletia.jfw2.ui.menu.notification.NotificationSettingActivity
import com.fenletia.jfw2.ui.top.melrilix.MelriLixFragment
import com.fenletia.jfw2.ui.webview.WebViewActivity
import com.fenletia.jw2.R

class ClickHandler(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val appUpdateDialog = target as AppUpdateDialogFragment
                // A dialog that is no longer attached has no context, so the click then does
                // nothing.
                appUpdateDialog.context?.let {
                    it.openUrl(it.getString(R.string.url_google_store))
                }
            }
            1 -> {
                val target1 = target as LocationPermissionActivity
                target1.startActivity(
                    WebViewActivity.createIntent(target1, target1.getString(R.string.url_terms_of_use_location))
                )
            }
            2 -> {
                val target1 = target as NotificationSettingActivity
                target1.startActivity(Intent(target1, VeldaNoActivity::class.java))
            }
            else -> {
                val target1: MelriLixFragment = target as MelriLixFragment
                target1.showMapMode = !target1.showMapMode
                // Closes any open map action and, only when a center location is known, zooms to
                // it before the views refresh.
                with(target1.viewModel) {
                    mapActionCreator.close()
                    updateCenterLocation.value?.let { mapActionCreator.zoomTo(it.latitude, it.longitude) }
                }

                target1.updateViewVisibility()
                // The event is tracked only while the fragment still has a context.
                target1.context?.let { target1.trackWifiSpotEvent(it, null) }
            }
        }
    }
}
