/*
 * Handles clicks for guide, help and map controls on several screens, with caseIndex choosing the
 * branch and target cast to the type that branch expects; a mismatched pair throws
 * ClassCastException. Indexes other than 0 to 4 fall through to the final map branch. Case 4
 * either opens prUrl or shows one of two error dialogs.
 */
package app.clicklistener

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import com.fenletia.jfw2.ui.common.GuideWiFiNetworkPermissionActivity
import com.fenletia.jfw2.ui.dialog.SimpleDialogFragment
import com.fenletia.jfw2.ui.dialog.SupportMovieDialogFragment
import com.fenletia.jfw2.ui.menu.guide.UsersGuideActivity
import com.fenletia.jfw2.ui.menu.notification.NotificationSettingActivity
import com.fenletia.jfw2.ui.top.TopPageActivity
import com.fenletia.jfw2.ui.top.other.WiFiServiceDescriptionActivity
import com.fenletia.jfw2.ui.top.melrilix.MelriLixFragment
import com.fenletia.jw2.R

class GuideClickListener(
    val target: Any,
    val caseIndex: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (caseIndex == 0) {
            val dialog = target as SupportMovieDialogFragment
            if (dialog.isWifi) {
                dialog.binding.expanded = true
                // The listener is looked up on parentFragment, or on targetFragment when there is
                // no parent. If that object does not implement OnMovieActionListener, the host
                // activity is tried, and if neither does, onAction is skipped.
                val callback = (dialog.parentFragment ?: dialog.targetFragment) as? SupportMovieDialogFragment.OnMovieActionListener
                    ?: dialog.activity as? SupportMovieDialogFragment.OnMovieActionListener
                callback?.onAction(dialog.ssid)
            } else {
                // Without Wi-Fi nothing is expanded or reported; only the error is shown.
                dialog.showError()
            }
            return
        }
        if (caseIndex == 1) {
            val activity = target as UsersGuideActivity
            // RESULT_OK is set before finish so a caller that started this screen for a result
            // receives it.
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
            return
        }
        if (caseIndex == 2) {
            val activity = target as NotificationSettingActivity
            activity.startActivity(
                Intent(
                    activity,
                    GuideWiFiNetworkPermissionActivity::class.java
                )
            )
            return
        }
        if (caseIndex == 3) {
            val activity = target as TopPageActivity
            activity.advanceTutorial()
            return
        }
        if (caseIndex == 4) {
            val activity = target as WiFiServiceDescriptionActivity
            // When statePair.first is false, the dialog tagged PR_PAGE_OFFLINE_ERROR_DIALOG is
            // shown instead. For an internal network the item's ssid must equal statePair.second,
            // or the out-of-AP dialog appears and the URL is not opened. Other networks open prUrl
            // directly through an ACTION_VIEW intent.
            if (activity.statePair.first) {
                if (activity.wifiServiceDescriptionItem.ssidMaster.isInternalNetwork) {
                    if (activity.wifiServiceDescriptionItem.ssid != activity.statePair.second) {
                        SimpleDialogFragment.create(
                            message = activity.getString(
                                R.string.pr_page_out_of_ap_dialog_message,
                                activity.wifiServiceDescriptionItem.ssid
                            ),
                            positiveButtonTextRes = R.string.dialog_ok
                        ).show(activity.supportFragmentManager, "PR_PAGE_OUT_OF_AP_ERROR_DIALOG")
                        return
                    }
                }
                activity.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(activity.wifiServiceDescriptionItem.ssidMaster.prUrl)
                    )
                )
                return
            }

            SimpleDialogFragment.create(
                titleRes = R.string.webview_error,
                positiveButtonTextRes = R.string.dialog_ok
            ).show(activity.supportFragmentManager, "PR_PAGE_OFFLINE_ERROR_DIALOG")
            return
        }


        val fragment = target as MelriLixFragment
        // showMapMode chooses between moving to the current location and observing the map
        // location.
        if (fragment.showMapMode) {
            fragment.viewModel.moveToCurrentLocation()
        } else {
            fragment.viewModel.observeMapLocation()
        }
    }
}
