/*
 * Handles a click with one of four handlers, chosen by the integer given at construction; each
 * handler casts the stored target to the activity it expects. Codes 1 and 2 start a guide page or
 * a permission screen, and code 3 shows one of two dialogs on the terms screen. Any other code
 * turns the filter screen's checkbox states into a FilterCondition, pushes it to the store's
 * map-state relay and closes that screen.
 */
package app.ui.listener

import android.os.Build
import android.view.KeyEvent
import android.view.View
import agreement.AgreeTermErrorDialogFragment
import app.config.AutoConnectState
import app.config.FilterCondition
import com.fenletia.jfw2.model.RegionCategory
import com.fenletia.jfw2.model.ServiceCategory
import com.fenletia.jfw2.ui.common.GuideWiFiNetworkPermissionActivity
import com.fenletia.jfw2.ui.dialog.SimpleDialogFragment
import com.fenletia.jfw2.ui.initial.LocationPermissionActivity
import com.fenletia.jfw2.ui.initial.TableOfContentsActivity
import com.fenletia.jfw2.ui.initial.WifiCandidatePermissionConfirmActivity
import com.fenletia.jfw2.ui.initial.user.UserTermsWebViewActivity
import com.fenletia.jfw2.ui.top.melrilix.condition.FilterConditionActivity
import com.fenletia.jfw2.ui.webview.WebViewActivity
import com.fenletia.jw2.R
import member.RegistrationMethod
import util.AppUtils

// One click listener shared by several screens; actionType selects which screen's handler runs.
class ActionClickListener(
    private val target: KeyEvent.Callback,
    private val actionType: Int
) : View.OnClickListener {

    /**
     * The target must be the activity that matches actionType. If it is not, the Kotlin as cast
     * throws ClassCastException when the view is clicked, not when the listener is built.
     */
    override fun onClick(v: View?) {
        when(actionType) {
            1 -> {
                with(target as GuideWiFiNetworkPermissionActivity) {
                    startActivity(WebViewActivity.createIntent(this, getString(R.string.suggestion_android10_guide)))
                }
            }
            2 -> {
                with(target as TableOfContentsActivity) {
                    // Only API level 29 (Android 10) goes to the location permission screen; every
                    // other version, lower or higher, goes to the Wi-Fi candidate confirmation
                    // screen.
                    if (Build.VERSION.SDK_INT == 29) {
                        startActivity(LocationPermissionActivity.createIntent(this))
                    } else {
                        startActivity(WifiCandidatePermissionConfirmActivity.createIntent(this))
                    }
                }
            }
            3 -> {
                val activity = target as UserTermsWebViewActivity
                // The first branch runs only when both checks pass; if canProceed returns false or
                // agreed is unset, the simple dialog is shown instead, under the same tag.
                if (AppUtils.canProceed(activity) && activity.agreed) {
                    val registrationMethod = RegistrationMethod.MAIL
                    activity.selectedRegistrationMethod.value = 2
                    // Adds the dialog fragment through a fragment transaction
                    val transaction = activity.supportFragmentManager.beginTransaction()
                    transaction.add(AgreeTermErrorDialogFragment(), "AGREE_TERM_ERROR_DIALOG")
                    // commit() only schedules the add, so the dialog appears when the fragment
                    // manager runs its pending transactions. It throws if the activity has already
                    // saved its state.
                    transaction.commit()
                } else {
                    SimpleDialogFragment.create(
                        messageRes = R.string.registration_consent_after_agreeing_terms_and_privacy_policy,
                        positiveButtonTextRes = R.string.dialog_ok,
                        dialogCancelable = false
                    ).show(activity.supportFragmentManager, "AGREE_TERM_ERROR_DIALOG")
                }
            }
            else -> {
                val activity = target as FilterConditionActivity
                // This relay receives the finished FilterCondition through accept below.
                val relay = activity.activityStore.observeMapState()

                val regionState = activity.viewModel
                // Regions are added in this fixed order, whatever order the boxes were ticked in;
                // for example, ticking kyushuOkinawa and then kanto gives [KANTO, KYUSHU_OKINAWA].
                // With nothing ticked the empty list is still sent.
                val regions = ArrayList<RegionCategory>()
                if (regionState.hokkaidoTouhoku.get()) {
                    regions.add(RegionCategory.HOKKAIDO_TOUHOKU)
                }
                if (regionState.kanto.get()) {
                    regions.add(RegionCategory.KANTO)
                }
                if (regionState.chubu.get()) {
                    regions.add(RegionCategory.CHUBU)
                }
                if (regionState.kansai.get()) {
                    regions.add(RegionCategory.KANSAI)
                }
                if (regionState.chugokuShikoku.get()) {
                    regions.add(RegionCategory.CHUGOKU_SHIKOKU)
                }
                if (regionState.kyushuOkinawa.get()) {
                    regions.add(RegionCategory.KYUSHU_OKINAWA)
                }

                val serviceState = activity.viewModel
                // Services follow the same rule: a fixed order, and an empty list when no box is
                // ticked.
                val services = ArrayList<ServiceCategory>()
                if (serviceState.shopping.get()) {
                    services.add(ServiceCategory.SHOPPING)
                }
                if (serviceState.airport.get()) {
                    services.add(ServiceCategory.AIRPORT)
                }
                if (serviceState.railway.get()) {
                    services.add(ServiceCategory.RAILWAY)
                }
                if (serviceState.bus.get()) {
                    services.add(ServiceCategory.BUS)
                }
                if (serviceState.town.get()) {
                    services.add(ServiceCategory.TOWN)
                }
                if (serviceState.cafeRestaurant.get()) {
                    services.add(ServiceCategory.CAFE_RESTAURANT)
                }
                if (serviceState.hotel.get()) {
                    services.add(ServiceCategory.HOTEL)
                }
                if (serviceState.sport.get()) {
                    services.add(ServiceCategory.SPORT)
                }
                if (serviceState.leisure.get()) {
                    services.add(ServiceCategory.LEISURE)
                }
                if (serviceState.other.get()) {
                    services.add(ServiceCategory.OTHER)
                }

                val checkState = activity.viewModel
                val onChecked = checkState.onChecked.get()
                val offChecked = checkState.offChecked.get()
                // Two flags map to three states: only on gives ON_CHECKED and only off gives
                // OFF_CHECKED. Both ticked or both clear give NOT_CHECK; for example, on=true and
                // off=true yields NOT_CHECK.
                val autoConnectState = if (onChecked && !offChecked) {
                    AutoConnectState.ON_CHECKED
                } else if (!onChecked && offChecked) {
                    AutoConnectState.OFF_CHECKED
                } else {
                    AutoConnectState.NOT_CHECK
                }
                // The condition is pushed before finish(), so subscribers get it before the screen
                // is asked to close.
                relay.accept(FilterCondition(regions, services, autoConnectState))
                activity.finish()
            }
        }
    }
}
