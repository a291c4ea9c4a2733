/*
 * Dispatches view clicks by kind to five screens: dismissing a movie dialog, requesting location
 * permission, submitting email registration, opening the Wi-Fi permission guide, or advancing the
 * map tutorial on TopPageActivity for any unmatched kind. Each branch casts target to the screen
 * it expects, so kind and target must be paired when the listener is built.
 */
package app.handlers

import io.reactivex.rxkotlin.addTo

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.kaopiz.kprogresshud.KProgressHUD
import com.fenletia.jfw2.ui.common.GuideWiFiNetworkPermissionActivity
import com.fenletia.jfw2.ui.common.RequestingLocationPermissionsFragment
import com.fenletia.jfw2.ui.dialog.SupportMovieDialogFragment
import com.fenletia.jfw2.ui.initial.LocationPermissionConfirmActivity
import com.fenletia.jfw2.ui.initial.user.UserEmailConfirmationActivity
import com.fenletia.jfw2.ui.initial.user.MailAddressFallback
import com.fenletia.jfw2.ui.initial.user.RegistrationSubmitter
import com.fenletia.jfw2.ui.menu.guide.UsersGuideActivity
import com.fenletia.jfw2.ui.top.TopPageActivity
import io.reactivex.rxkotlin.subscribeBy

public class ViewClickListener(
        val target: Any,
        val kind: Int
        ): View.OnClickListener {

    override fun onClick(view: View): Unit = when(kind) {
        1 -> {
            target as SupportMovieDialogFragment
            target.dismiss()
        }
        2 -> {
            target as LocationPermissionConfirmActivity
            Companion.requestLocationPermission(target)
        }
        3 -> {
            target as UserEmailConfirmationActivity
            Companion.register(target)
        }
        4 -> {
            target as UsersGuideActivity
            target.startActivity(Intent(target, GuideWiFiNetworkPermissionActivity::class.java))
        }
        else -> {
            target as TopPageActivity
            Companion.advanceTutorial(target)
        }
    }

    companion object {

        fun requestLocationPermission(activity: LocationPermissionConfirmActivity): Unit {
            // The tag lookup keeps repeated clicks from adding a second permission fragment while
            // one is already in the manager.
            if (activity.supportFragmentManager.findFragmentByTag(
                    "COMMON_REQUESTING_LOCATION_PERMISSIONS_FRAGMENT_TAG") == null) {

                val requestingLocationPermissionsFragment = RequestingLocationPermissionsFragment.createIntent(true)

                val transaction = activity.supportFragmentManager.beginTransaction()

                // The fragment is added with a tag and no container, so it takes no place in the
                // layout.
                transaction.add(requestingLocationPermissionsFragment, "COMMON_REQUESTING_LOCATION_PERMISSIONS_FRAGMENT_TAG")
                transaction.commit()
            }
        }

        fun register(activity: UserEmailConfirmationActivity): Unit {
            // The HUD cannot be cancelled by the user and is stored on activity.progressHud, so it
            // stays up until code dismisses it; in this method only the error path does.
            val progressHud = KProgressHUD.create(activity)
            progressHud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            progressHud.setCancellable(false) // タップ不可
            progressHud.setAnimationSpeed(2)
            progressHud.show()
            activity.progressHud = progressHud

            val areaNames = activity.userActionCreator.getAreaNames()

            // areaNames is mapped through MailAddressFallback before RegistrationSubmitter
            // receives the result. Errors dismiss the progress HUD.
            val disposable = areaNames.map(MailAddressFallback(activity))
                    .subscribeBy(onError = { progressHud.dismiss() }, onSuccess = RegistrationSubmitter(activity))
            // Adding the subscription to activity.disposables lets the activity dispose of it
            // together with its others.
            disposable.addTo(activity.disposables)
        }

        fun advanceTutorial(activity: TopPageActivity): Unit {
            // The parent is read before removeView because parent becomes null once the view is
            // detached.
            val parent = activity.mapTutorialView.parent as ViewGroup
            val tutorialView = activity.mapTutorialView
            val params = tutorialView.layoutParams as ViewGroup.MarginLayoutParams
            // topMargin is zeroed through the view's own params, so the view keeps a zero margin
            // if it is attached again.
            params.topMargin = 0
            tutorialView.layoutParams = params
            parent.removeView(activity.mapTutorialView)
            // All tutorial fields are set before showNextTutorial runs, so that call sees step 1
            // with both flags cleared.
            activity.isMapTutorialVisible = false
            activity.isTutorialInProgress = false
            activity.tutorialStep = 1
            activity.showNextTutorial()
        }
    }
}
