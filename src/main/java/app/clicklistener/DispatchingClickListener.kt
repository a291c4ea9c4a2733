/*
 * Routes clicks from several unrelated screens through one listener class: caseIndex picks a
 * branch, and target is cast to the type that branch expects, so a mismatched pair throws
 * ClassCastException. Each branch returns when done, so one click runs one branch, and any index
 * other than 0 through 6 falls through to the final terms-of-use branch. Case 1 steps through
 * permission prompts based on which indicator image is visible. Case 2 turns the registration
 * spinners into one UserInputtedAttribute before opening the privacy details screen.
 */
package app.clicklistener

import android.os.Build
import android.view.View
import app.support.isBackgroundLocationGranted
import app.support.isBluetoothPermissionGranted
import app.support.isNotificationPermissionGranted
import app.util.ArrayUtils
import app.wifi.AccessPointDetail
import com.fenletia.jfw2.model.user.GenderType
import com.fenletia.jfw2.model.user.LengthOfStayType
import com.fenletia.jfw2.model.user.NumberOfVisitType
import com.fenletia.jfw2.model.user.PurposeOfVisitType
import com.fenletia.jfw2.model.user.WithWhomType
import com.fenletia.jfw2.ui.dialog.AppUpdateDialogFragment
import com.fenletia.jfw2.ui.initial.LocationPermissionActivity
import com.fenletia.jfw2.ui.initial.user.UserAttributeRegistrationActivity
import com.fenletia.jfw2.ui.initial.user.UserPrivacyDetailsWebviewActivity
import com.fenletia.jfw2.ui.menu.notification.NotificationSettingActivity
import com.fenletia.jfw2.ui.top.TopPageActivity
import com.fenletia.jfw2.ui.top.other.WiFiServiceDescriptionActivity
import com.fenletia.jfw2.ui.top.melrilix.MelriLixFragment
import com.fenletia.jfw2.ui.updatedtermsofuse.UpdatedTermsOfUseActivity
import com.fenletia.jfw2.ui.webview.WebViewActivity
import com.fenletia.jw2.R
import member.UserInputtedAttribute
import java.time.LocalDate
import java.time.ZoneId

class DispatchingClickListener(
    val target: Any,
    val caseIndex: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (caseIndex == 0) {
            val dialog = target as AppUpdateDialogFragment
            dialog.dismiss()
            return
        }
        if (caseIndex == 1) {
            val activity = target as LocationPermissionActivity
            // The image checks run in this order and the first visible one decides the step; if
            // none is visible the tap goes straight to attribute registration. Request codes 1, 4,
            // 5 and 6 are what the activity gets back in its permission result callback.
            if (activity.binding.imageOne.visibility == View.VISIBLE) {
                if (!activity.permissionGranted) {
                    activity.requestPermissions(ArrayUtils.locationPermissions, 1)
                } else {
                    activity.navigateToUserAttributeRegistration()
                }
            } else if (activity.binding.imageTwo.visibility == View.VISIBLE) {
                // Background location is requested on its own, apart from the foreground location
                // set asked for in the first step.
                if (!activity.isBackgroundLocationGranted) {
                    activity.requestPermissions(
                        arrayOf(android.Manifest.permission.ACCESS_BACKGROUND_LOCATION),
                        4
                    )
                } else {
                    activity.navigateToUserAttributeRegistration()
                }
            } else if (activity.binding.imageThree.visibility == View.VISIBLE) {
                // POST_NOTIFICATIONS is only a runtime permission from API 33, so older devices
                // advance without a prompt.
                if (Build.VERSION.SDK_INT >= 33 && !activity.isNotificationPermissionGranted) {
                    activity.requestPermissions(
                        arrayOf(android.Manifest.permission.POST_NOTIFICATIONS),
                        5
                    )
                } else {
                    activity.navigateToUserAttributeRegistration()
                }
            } else if (activity.binding.imageFour.visibility == View.VISIBLE) {
                if (!activity.isBluetoothPermissionGranted) {
                    // API 33 and above ask for CONNECT and SCAN together, 31 and 32 ask for SCAN
                    // only, and below 31 there is no runtime prompt, so the flow advances; both
                    // requests use code 6.
                    if (Build.VERSION.SDK_INT >= 33) {
                        activity.requestPermissions(
                            arrayOf(
                                android.Manifest.permission.BLUETOOTH_CONNECT,
                                android.Manifest.permission.BLUETOOTH_SCAN
                            ),
                            6
                        )
                    } else if (Build.VERSION.SDK_INT >= 31) {
                        activity.requestPermissions(
                            arrayOf(android.Manifest.permission.BLUETOOTH_SCAN),
                            6
                        )
                    } else {
                        activity.navigateToUserAttributeRegistration()
                    }
                } else {
                    activity.navigateToUserAttributeRegistration()
                }
            } else {
                activity.navigateToUserAttributeRegistration()
            }
            return
        }
        if (caseIndex == 2) {
            val activity = target as UserAttributeRegistrationActivity
            activity.sessionStore.refresh()
            val actionCreator = activity.preferenceStore
            // 99 marks an unanswered field: the last item of each spinner adapter leaves the code
            // at 99, and any other position is mapped through the type's
            // spinnerPositionToAttributePosition.
            var genderCode = 99
            if (activity.genderSpinnerAdapter.selectedPosition() != activity.genderSpinnerAdapter.itemCount() - 1) {
                genderCode = GenderType.spinnerPositionToAttributePosition(
                    activity.genderSpinnerAdapter.selectedPosition()
                )
            }
            // The current year in the Asia/Tokyo zone is the upper bound for an accepted numeric
            // birth year.
            val year = LocalDate.now(ZoneId.of("Asia/Tokyo")).year
            var num: Int? = 99
            if (activity.yearOfBirthSpinnerAdapter.selectedPosition() != activity.yearOfBirthSpinnerAdapter.itemCount() - 1) {
                val text = activity.yearOfBirthSpinnerAdapter.text
                // Non-numeric items are matched against the labelled entries: the before-1920
                // label becomes 1920, while the _00 label and any other text become 0. A numeric
                // year outside 1920 to the current year becomes null.
                num = text.toIntOrNull()
                if (num == null) {
                    num = when (text) {
                        activity.getString(
                            R.string.registration_consent_year_of_birth_before_1920,
                            "1920"
                        ) -> 1920
                        activity.getString(R.string.registration_consent_year_of_birth_00) -> 0
                        else -> 0
                    }
                } else if (num !in 1920..year) {
                    num = null
                }
            }
            val year2 = LocalDate.now(ZoneId.of("Asia/Tokyo")).year
            // Age group: decades since the birth year, limited to 1..7
            val age = when (num) {
                // 99 passes through unchanged as no answer, and 0 becomes group 8.
                99 -> 99
                0 -> 8
                in 1921..year2 -> {
                    val decades = (year2 - num!!) / 10
                    if (decades < 2) 1 else decades.coerceIn(2, 7)
                }
                1920 -> 7
                else -> throw IllegalArgumentException(num.toString())
            }


            // The four remaining answers follow the same rule as gender: 99 unless a real item is
            // chosen.
            var numberOfVisit = 99
            if (activity.numberOfVisitSpinnerAdapter.selectedPosition()
                != activity.numberOfVisitSpinnerAdapter.itemCount() - 1
            ) {
                numberOfVisit = NumberOfVisitType.spinnerPositionToAttributePosition(
                    activity.numberOfVisitSpinnerAdapter.selectedPosition()
                )
            }
            var purposeOfVisit = 99
            if (activity.purposeOfVisitSpinnerAdapter.selectedPosition()
                != activity.purposeOfVisitSpinnerAdapter.itemCount() - 1
            ) {
                purposeOfVisit = PurposeOfVisitType.spinnerPositionToAttributePosition(
                    activity.purposeOfVisitSpinnerAdapter.selectedPosition()
                )
            }
            var withWhom = 99
            if (activity.withWhomSpinnerAdapter.selectedPosition() != activity.withWhomSpinnerAdapter.itemCount() - 1) {
                withWhom = WithWhomType.spinnerPositionToAttributePosition(
                    activity.withWhomSpinnerAdapter.selectedPosition()
                )
            }
            var lengthOfStay = 99
            if (activity.lengthOfStaySpinnerAdapter.selectedPosition()
                != activity.lengthOfStaySpinnerAdapter.itemCount() - 1
            ) {
                lengthOfStay = LengthOfStayType.spinnerPositionToAttributePosition(
                    activity.lengthOfStaySpinnerAdapter.selectedPosition()
                )
            }
            // The birth-year value num is sent alongside the age group derived from it, before the
            // privacy details screen is started.
            actionCreator.submit(
                UserInputtedAttribute(
                    genderCode,
                    age,
                    num,
                    numberOfVisit,
                    purposeOfVisit,
                    withWhom,
                    lengthOfStay
                )
            )
            activity.startActivity(UserPrivacyDetailsWebviewActivity.createIntent(activity))
            return
        }
        if (caseIndex == 3) {
            val activity = target as NotificationSettingActivity
            activity.startActivity(
                WebViewActivity.createIntent(
                    activity,
                    activity.getString(R.string.url_auto_connection_explanation)
                )
            )
            return
        }
        if (caseIndex == 4) {
            val activity = target as TopPageActivity
            activity.showPermissionRequestDialog()
            return
        }

        // Uses the access point's internetTermsUrl when ssidMaster is an AccessPointDetail with a
        // non-null URL; otherwise falls back to the url_providers string.
        if (caseIndex == 5) {
            val activity = target as WiFiServiceDescriptionActivity
            activity.startActivity(
                WebViewActivity.createIntent(
                    activity,
                    (activity.wifiServiceDescriptionItem.ssidMaster as? AccessPointDetail)?.internetTermsUrl
                        ?: activity.getString(R.string.url_providers)
                )
            )
            return
        }
        if (caseIndex == 6) {
            val fragment = target as MelriLixFragment
            // This branch only signals the view model; no view work is done here.
            fragment.viewModel.bottomSheetDismissUpdate.accept(Unit)
            return
        }

        // Agreement state is refreshed before the top page starts, and finish removes this screen
        // so Back does not return to it.
        val activity = target as UpdatedTermsOfUseActivity
        activity.viewModel.agreementAction.refresh()
        activity.startActivity(TopPageActivity.createIntent(activity))
        activity.finish()
    }
}
