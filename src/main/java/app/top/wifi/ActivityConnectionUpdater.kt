/*
 * Reacts to each new Wi-Fi status item in three steps: it pushes the item into the status icon
 * binding, may ask the Play in-app review API for a review, and sets the left margin of the
 * connected-SSID text. A review is requested only when no tutorial needs opening, UserSettings
 * asks for the review dialog, and the status shows a managed access point over a Wi-Fi connection.
 * The margin is 8dp only when an SSID is known, the access point is managed, and the evil-twins
 * auth identifier is not DO_SPOT. In every other case the margin is 0.
 */
package app.top.wifi

import android.content.res.Resources
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import app.config.InternetConnectionType
import com.google.android.play.core.review.ReviewManagerFactory
import com.fenletia.jfw2.model.UserSettings
import com.fenletia.jfw2.model.endpoint.EndpointAuthIdentifierID
import com.fenletia.jfw2.ui.top.TopPageActivity
import com.fenletia.jw2.R

class ActivityConnectionUpdater(private val activity: TopPageActivity) :
    (TopPageWifiStatusBarViewItem) -> Unit {
    override fun invoke(status: TopPageWifiStatusBarViewItem) {
        activity.binding.statusIcon.apply {
            statusItem = status
            // executePendingBindings applies the new statusItem to the views immediately instead
            // of waiting for the next frame.
            executePendingBindings()
        }

        val isTutorialShow = activity.isNecessaryTutorialOpen
        val isShowReviewDialog = !isTutorialShow && UserSettings.needOpenReviewDialog
        val isRequestInAppReview = status.isAssociatedToManagedAccessPoint &&
                status.internetConnectionType == InternetConnectionType.WIFI

        if (isRequestInAppReview && isShowReviewDialog) {
            // The review manager is built from the application context when one exists, and from
            // the activity otherwise.
            val context = activity.applicationContext ?: activity
            ReviewManagerFactory.create(context).let { manager ->
                manager.requestReviewFlow().addOnCompleteListener { task ->
                    // Start the review flow once the request has succeeded
                    if (task.isSuccessful) {
                        // Launching needs the activity and the ReviewInfo from a successful
                        // request, so a failed request shows nothing.
                        manager.launchReviewFlow(activity, task.result)
                    }
                }
            }
        }
        activity.findViewById<TextView>(R.id.connectedSSID)
            .layoutParams
            .also {
                it as ViewGroup.MarginLayoutParams
                // A null evilTwinsAPResult gives a null id, which takes the else branch, so the
                // SSID and managed-AP checks alone decide the margin.
                val navigationMargin = status.evilTwinsAPResult?.authIdentifierId.let { id ->
                    when (id) {
                        EndpointAuthIdentifierID.DO_SPOT              -> 0
                        else -> {
                            if (status.connectedSSID != null && status.isAssociatedToManagedAccessPoint) {
                                // Converts 8dp to pixels with the system display metrics; for
                                // example, at density 2.0 this gives 16 pixels.
                                TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    8f,
                                    Resources.getSystem().displayMetrics
                                ).toInt()
                            } else {
                                0
                            }
                        }
                    }
                }
                // Only the left margin changes; the top, right and bottom margins keep their
                // current values.
                it.setMargins(navigationMargin, it.topMargin, it.rightMargin, it.bottomMargin)
            }
            .apply {
                // Assigning the params back to the view makes it lay out again, so the new margin
                // takes effect.
                activity.findViewById<TextView>(R.id.connectedSSID).layoutParams = this
            }
    }
}
