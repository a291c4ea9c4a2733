/*
 * Settings screen for notifications and the Passpoint auto-connect switch. onCreate injects
 * dependencies, builds MemberViewModel through the factory and wires the toolbar and links. It
 * then renders the switches once from the subjects' current values, so the screen is filled before
 * any stream emits. onResume combines member info, loading and error streams and re-renders on
 * each emission. It shows a network-error dialog whenever the error flag is set. The layout calls
 * back into onCheckedChanged and onToggled, which push the new state into viewModel.toggleAction;
 * onToggled also starts PasspointService with an on or off extra.
 */
package com.fenletia.jfw2.ui.menu.notification

import io.reactivex.rxkotlin.addTo

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.core.app.NotificationManagerCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.binding.MenuContentBinding
import app.clicklistener.ClickHandler
import app.clicklistener.DispatchingClickListener
import app.clicklistener.GuideClickListener
import app.location.event.AnalyticsEvent
import app.location.event.LocationEventSource
import app.support.observeOnMainThread
import app.viewmodel.ViewModelFactory
import app.viewmodel2.CheckedChangeListener
import app.viewmodel2.MemberViewModel
import app.wifi.ui.ResumeObservingActivity
import com.fenletia.jfw2.service.PasspointService
import com.fenletia.jfw2.ui.dialog.SimpleDialogFragment
import com.fenletia.jw2.R
import dagger.android.AndroidInjection
import logging.Logger
import io.reactivex.Observable
import io.reactivex.functions.Function3

class NotificationSettingActivity : ResumeObservingActivity(), CheckedChangeListener {

    lateinit var analyticsDispatcher: LocationEventSource
    lateinit var viewModelFactory: ViewModelFactory
    lateinit var notificationManagerCompat: NotificationManagerCompat
    lateinit var viewModel: MemberViewModel

    private val binding: MenuContentBinding by lazy {
        DataBindingUtil.setContentView<MenuContentBinding>(this, R.layout.activity_notification_setting)
    }
    companion object


    /**
     * The notification flag is read fresh from the system on every call, so a change made in
     * system settings shows up on the next update, whatever the view model holds.
     */
    private fun updateSwitches(memberInfo: Boolean, loading: Boolean) {
        binding.setFlagD(memberInfo)
        binding.setFlagB(notificationManagerCompat.areNotificationsEnabled())
        binding.setFlagA(loading)
        binding.executePendingBindings()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidInjection.inject(this)

        // This relies on viewModelFactory, so it must come after AndroidInjection.inject.
        viewModel = ViewModelProvider(this, viewModelFactory)[MemberViewModel::class.java]

        val toolbar = binding.appBar.toolbar
        toolbar.setTitleColor(R.color.black)
        toolbar.setNavigationIcon(R.drawable.ic_nav_button_back_black)

        setSupportActionBar(toolbar)
        setTitle(R.string.menu_top_notification_setting)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Passing this activity as the CheckedChangeListener lets the layout's switches reach
        // onCheckedChanged and onToggled.
        binding.setListener(this)
        binding.titleRowOne.textView.text = getString(R.string.menu_setting_notification_setting_title)
        binding.titleRowOne.textView.visibility = View.VISIBLE
        binding.autoConnectIndividualLink.setOnClickListener(ClickHandler(this, 2))
        binding.preferentiallyConnectionGuideImage.setOnClickListener(DispatchingClickListener(this, 3))

        // The check is for equality, so only API 29 gives true; API 28 and API 30 both give false.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            binding.setFlagC(true)
        } else {
            binding.setFlagC(false)
        }
        // The guide view is only shown on Android 10
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            binding.autoConnectSettingGuideLink.visibility = View.VISIBLE
            binding.autoConnectSettingGuideLink.setOnClickListener(GuideClickListener(this, 2))
        }
        // currentValue is null when a subject has not emitted yet, and such a value falls back to
        // false.
        val b = viewModel.memberInfoSubject.currentValue() ?: false
        val c = viewModel.loadingSubject.currentValue() ?: false
        updateSwitches(b, c)
        analyticsDispatcher.observeLocationEvents(AnalyticsEvent.NOTIFICATION).addTo(disposables)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    override fun onResume() {
        super.onResume()

        (Observable.combineLatest(
                                viewModel.memberInfoSubject,
                                viewModel.loadingSubject,
                                viewModel.errorSubject,
                                Function3 { a: Boolean, b: Boolean, c: Boolean -> Triple(a, b, c) }
                        ).observeOnMainThread()
                        .compose(bindToLifecycle())
                        .subscribe { (memberB, loadingB, isError) ->
                            updateSwitches(memberB, loadingB)
                            // The dialog is shown on every combined emission while the error flag
                            // stays true, including emissions caused only by member or loading
                            // changes.
                            if (isError) {
                                SimpleDialogFragment.show(R.string.dialog_error_network, supportFragmentManager, "DIALOG_NOTIFICATION_SETTING_ERROR")
                            }
                        }).addTo(disposables)
    }

    override fun onCheckedChanged(switch: CompoundButton, checkedB: Boolean) {
        viewModel.toggleAction.setNotificationEnabled(checkedB)
        // The menu refreshes its host on this result (request code 1107).
        setResult(RESULT_OK)
    }

    override fun onToggled(switch: CompoundButton, toggled: Boolean) {
        if (toggled) {
            val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // With no active network, the view model's connection setting is forced back to false.
            // The early return skips the last line, so a true value is never recorded.
            if (connectivityManager.activeNetwork == null) {
                viewModel.toggleAction.setConnectionEnabled(false)
                SimpleDialogFragment.show(R.string.dialog_error_network, supportFragmentManager, "DIALOG_NOTIFICATION_SETTING_ERROR")
                return
            } else {
                // Restart PasspointService with the switch turned on
                val context = viewModel.context
                // The boolean from stopService is logged before the service is started again with
                // the on extra.
                Logger.log("PasspointService stop success : " + context.stopService(Intent(context, PasspointService::class.java)))
                val intent = Intent(context, PasspointService::class.java)
                intent.putExtra("passpoint_switch", "passpoint_switch_on")
                context.startService(intent)
            }
        } else {
            // Turning the switch off does not stop the service; it starts PasspointService with
            // the off extra.
            val context = viewModel.context
            val intent = Intent(context, PasspointService::class.java)
            intent.putExtra("passpoint_switch", "passpoint_switch_off")
            context.startService(intent)
        }
        // Reached when turning off, or when turning on with an active network.
        viewModel.toggleAction.setConnectionEnabled(toggled)
    }
}
