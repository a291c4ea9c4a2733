/*
 * Opens the PR page URL of a service description in an external viewer, guarded by the activity's
 * connectingNetworkMode pair. When the first value of that pair is false, a webview error dialog
 * appears instead. For an access point marked as an internal network, the URL opens only if the
 * pair's second value equals the description's SSID. Otherwise a dialog naming that SSID is shown.
 */
package app.top.wifi

import android.content.Intent
import android.net.Uri
import wifi.SsidServiceDescription
import com.fenletia.jfw2.ui.dialog.SimpleDialogFragment
import com.fenletia.jfw2.ui.top.TopPageActivity
import com.fenletia.jw2.R

class PrPageOpener(private val activity: TopPageActivity) : (SsidServiceDescription) -> Unit {
    override fun invoke(s: SsidServiceDescription) {
        if (activity.connectingNetworkMode.first) {
            val accessPoint = s.ssidMaster
            if (accessPoint.isInternalNetwork) {
                val connectedSsid = activity.connectingNetworkMode.second
                // For example, a stored SSID "A" with a tapped SSID "B" shows the dialog, while
                // "B" with "B" goes on to open the URL.
                if (connectedSsid != s.ssid) {
                    SimpleDialogFragment.create(
                        message = activity.getString(R.string.pr_page_out_of_ap_dialog_message, s.ssid),
                        negativeButtonTextRes = R.string.dialog_ok
                    ).show(activity.supportFragmentManager, "TOP_PR_PAGE_OUT_OF_AP_ERROR_DIALOG")
                    // Returning here stops the URL from opening once the out-of-AP dialog is
                    // shown.
                    return
                }
            }
            // Access points that are not internal skip the SSID check. ACTION_VIEW lets the system
            // choose an app to handle the URL.
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(accessPoint.prUrl)))
        } else {
            SimpleDialogFragment.create(messageRes = R.string.webview_error, negativeButtonTextRes = R.string.dialog_ok)
                .show(activity.supportFragmentManager, "TOP_PR_PAGE_OFFLINE_ERROR_DIALOG")
        }
    }
}
