/*
 * Shows a dialog that cannot be cancelled, listing the state of three settings: Wi-Fi suggestion,
 * location and notification. The rows are rebuilt on every resume from
 * PermissionStatus.getInvalidStatusList and bound into MainContentBinding as
 * PermissionDialogCelItem values. The binding's item is this fragment, so its TopPageNavigation
 * methods are reachable from the layout. Those methods find a PermissionDialogListener among the
 * host fragments and activity and forward a request only while the matching setting is not
 * granted. permissionStatuses is written by onResume and read by the handlers, and dismissal
 * refreshes the list and may clear it.
 */
package com.fenletia.jfw2.ui.top

import app.action.ListContract
import app.ads.AdsScreenState
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.trello.rxlifecycle3.android.FragmentEvent
import app.base.BaseDialogFragment
import com.fenletia.jfw2.model.top.PermissionStatus
import com.fenletia.jw2.R
import app.binding.MainContentBinding
import app.location.event.ConditionInsufficientEvent
import app.location.event.LocationEventSource
import dagger.android.support.AndroidSupportInjection
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import javax.inject.Inject
import app.top.wifi.TopPageNavigation
import app.permission.dialog.PermissionDialogCelItem

class PermissionRequestDialog : BaseDialogFragment(), TopPageNavigation {
    /**
     * Holds the analytics and store subscriptions made in onResume and onDismiss; onDestroy
     * disposes it, so none of them outlives the fragment.
     */
    private val disposables = CompositeDisposable()

    @Inject
    lateinit var sharedStore: AdsScreenState

    @Inject
    internal lateinit var locationPermissionConfigurationActionCreator: ListContract

    @Inject
    lateinit var analyticsDispatcher: LocationEventSource

    private lateinit var binding: MainContentBinding
    /**
     * Invalid-status list from the latest onResume. It starts empty, so before the first resume
     * every check in the handlers reads an empty list, and the first resume compares against it.
     */
    private var permissionStatuses = emptyList<PermissionStatus>()

    /**
     * Host callbacks: each handler checks the target fragment, then the parent fragment, then the
     * activity, and the first one that implements this interface receives the call.
     */
    interface PermissionDialogListener {
        fun onDismissed()
        fun onWifiSettingRequested()
        fun onNotificationSettingRequested()
        fun onLocationSettingRequested()
    }

    /**
     * Notifies the listener before dismissing. dialog is null when none has been created, and then
     * only the callback runs.
     */
    override fun goToSettings() {
        (listOfNotNull(targetFragment, parentFragment, activity)
            .firstOrNull { it is PermissionDialogListener } as PermissionDialogListener?)
            ?.onDismissed()
        dialog?.dismiss()
    }

    /**
     * Forwards to onNotificationSettingRequested only while notification is not granted according
     * to the last onResume; otherwise the click does nothing. If no host implements the listener,
     * the ?. call skips it.
     */
    override fun goBack() {
        when (!PermissionStatus.isNotificationGranted(permissionStatuses)) {
            true -> (listOfNotNull(targetFragment, parentFragment, activity)
                .firstOrNull { it is PermissionDialogListener } as PermissionDialogListener?)
                ?.onNotificationSettingRequested()
            else -> {
            }
        }
    }

    /**
     * Same lookup as goBack, but it requests location settings and only while isLocationGranted is
     * false.
     */
    override fun goToFeedback() {
        when (!PermissionStatus.isLocationGranted(permissionStatuses)) {
            true -> (listOfNotNull(targetFragment, parentFragment, activity)
                .firstOrNull { it is PermissionDialogListener } as PermissionDialogListener?)
                ?.onLocationSettingRequested()
            else -> {
            }
        }
    }

    /**
     * Same lookup, requesting Wi-Fi settings only while Wi-Fi suggestion is not enabled.
     */
    override fun goToContactUs() {
        when (!PermissionStatus.isWifiSuggestionEnabled(permissionStatuses)) {
            true -> (listOfNotNull(targetFragment, parentFragment, activity)
                .firstOrNull { it is PermissionDialogListener } as PermissionDialogListener?)
                ?.onWifiSettingRequested()
            else -> {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills the three @Inject fields here, before onResume and onDismiss use them.
        AndroidSupportInjection.inject(this)
        // With setCanceledOnTouchOutside(false) below, neither the back key nor an outside tap
        // closes the dialog, so it closes only through dismiss, as in goToSettings.
        isCancelable = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(false)
        // A transparent window background means only the inflated layout draws around the content.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the DialogFragment attaches the returned root itself.
        binding = MainContentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        locationPermissionConfigurationActionCreator.onDestroy()
        disposables.dispose()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The refresh runs on every dismissal; the clear below runs only if the first value the
        // store emits is true.
        locationPermissionConfigurationActionCreator.refreshList()
        // take(1) reads one value and completes; bindUntilEvent(DESTROY) ends the stream sooner if
        // the fragment is destroyed first.
        disposables +=
            sharedStore.isSelected
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .take(1)
                .subscribe {
                    if (it) {
                        locationPermissionConfigurationActionCreator.clearList()
                    }
                }
    }

    override fun onResume() {
        super.onResume()
        context?.let {
            // previous keeps the old list so analytics fire only when the statuses change between
            // resumes, not on every resume.
            val previous = permissionStatuses
            permissionStatuses = PermissionStatus.getInvalidStatusList(it)
            if ((previous != permissionStatuses)) {
                val locationDenied = !PermissionStatus.isLocationGranted(permissionStatuses)
                val notificationDeined = !PermissionStatus.isNotificationGranted(permissionStatuses)
                val wifiDenied = !PermissionStatus.isWifiSuggestionEnabled(permissionStatuses)
                // An event is built only if at least one of the three checks fails. For example,
                // location denied alone gives ConditionInsufficientEvent(true, false, false); all
                // three granted gives null and nothing is sent.
                val conditionInsufficientEvent = when (locationDenied || notificationDeined || wifiDenied) {
                    true -> ConditionInsufficientEvent(locationDenied, notificationDeined, wifiDenied)
                    else -> null
                }
                conditionInsufficientEvent?.also { event ->
                    disposables += analyticsDispatcher.observeConditionInsufficient(event)
                }
            }
        }
        // Icons below are drawable resource ids
        val isWifiSuggestionEnabled = PermissionStatus.isWifiSuggestionEnabled(permissionStatuses)
        val wifiSuggestionIcon = when {
            isWifiSuggestionEnabled -> 2131231229
            else -> 2131231228
        }
        // Every row uses the same pair of labels: dialog_ok when the setting is satisfied, the
        // not-completed text otherwise.
        val wifiSuggestionStatusLabel = when (isWifiSuggestionEnabled) {
            true -> R.string.dialog_ok
            else -> R.string.permission_request_dialog_location_config_not_completed
        }
        val wifiPackageContent = PermissionDialogCelItem(
            isEnable = isWifiSuggestionEnabled,
            itemNameResId = R.string.permission_request_dialog_wifi_setting_view_title,
            itemIconResId = wifiSuggestionIcon,
            statusResId = wifiSuggestionStatusLabel
        )
        binding.run {
            wifiStatusBinding.status = wifiPackageContent
            // The icon is set both through the bound item and directly on the image view.
            wifiStatusBinding.permissionImageView.setImageResource(wifiSuggestionIcon)
        }

        val locationStatusIcon = when {
            // Location counts as satisfied only when neither LOCATION_INVALID nor
            // BACKGROUND_LOCATION_INVALID is in the list. This test reads the list directly, while
            // the analytics and goToFeedback use isLocationGranted.
            permissionStatuses.find { it == PermissionStatus.LOCATION_INVALID } == null &&
                permissionStatuses.find { it == PermissionStatus.BACKGROUND_LOCATION_INVALID } == null -> 2131231225
            else -> 2131231224
        }
        val locationStatusLabel = when {
            permissionStatuses.find { it == PermissionStatus.LOCATION_INVALID } == null &&
                permissionStatuses.find { it == PermissionStatus.BACKGROUND_LOCATION_INVALID } == null -> R.string.dialog_ok
            else -> R.string.permission_request_dialog_location_config_not_completed
        }
        val locationPackageContent = PermissionDialogCelItem(
            isEnable = permissionStatuses.find { it == PermissionStatus.LOCATION_INVALID } == null &&
                permissionStatuses.find { it == PermissionStatus.BACKGROUND_LOCATION_INVALID } == null,
            itemNameResId = R.string.permission_request_dialog_location_view_title,
            itemIconResId = locationStatusIcon,
            statusResId = locationStatusLabel
        )
        binding.run {
            locationStatusBinding.status = locationPackageContent
            locationStatusBinding.permissionImageView.setImageResource(locationStatusIcon)
        }

        val notificationStatusIcon = when (PermissionStatus.isNotificationGranted(permissionStatuses)) {
            true -> 2131231227
            else -> 2131231226
        }
        val notificationStatusLabel = when (PermissionStatus.isNotificationGranted(permissionStatuses)) {
            true -> R.string.dialog_ok
            else -> R.string.permission_request_dialog_location_config_not_completed
        }
        val notificationPackageContent = PermissionDialogCelItem(
            isEnable = PermissionStatus.isNotificationGranted(permissionStatuses),
            itemNameResId = R.string.permission_request_dialog_notification_view_title,
            itemIconResId = notificationStatusIcon,
            statusResId = notificationStatusLabel
        )
        binding.run {
            notificationStatusBinding.status = notificationPackageContent
            notificationStatusBinding.permissionImageView.setImageResource(notificationStatusIcon)
        }

        // flag is true whenever the list lacks ALL_ENABLED, including when the list is empty, and
        // it picks the header icon below.
        binding.flag = permissionStatuses.find { it == PermissionStatus.ALL_ENABLED } == null

        when (binding.flag) {
            true -> binding.statusIcon.setImageResource(2131230867)
            else -> binding.statusIcon.setImageResource(2131231222)
        }
        // Rebinds this fragment on every resume, after all three rows are filled.
        binding.item = this
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
