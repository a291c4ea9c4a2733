/*
 * Final registration screen. On creation it reports a session event and an Adjust event, resets
 * the re-registration counter, marks the first connection as pending and wires its two buttons to
 * listeners. Each resume re-checks the permission status to enable or disable the second button.
 * Rx subscriptions are added to the inherited disposables. createIntent starts the screen in a
 * fresh task.
 */
package com.fenletia.jfw2.ui.initial

import io.reactivex.rxkotlin.addTo

import actions.ActivityActionListener
import app.ads.AdsScreenState
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.binding.ButtonBarBindingBase as BtnBarBinding
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.fenletia.jfw2.model.UserSettings
import com.fenletia.jfw2.model.top.PermissionStatus
import com.fenletia.jw2.R
import dagger.android.AndroidInjection
import app.dashboard.AppDataSource
import app.location.event.AnalyticsEvent
import app.location.event.EventSender
import app.location.event.LocationEventSource
import javax.inject.Inject
import option.Option
import app.initial.RegistrationClickListener
import app.support.setStatusBarColorPrimary
import app.wifi.ui.ResumeObservingActivity
import viewstate.setButtonActive
import wifi.ConnectedSsid

class RegistrationCompleteActivity : ResumeObservingActivity() {

    @Inject
    lateinit var screenAnalyticsDispatcher: LocationEventSource

    @Inject
    lateinit var analyticsDispatcher: EventSender

    @Inject
    lateinit var sharedStore: AdsScreenState

    @Inject
    lateinit var settingsStore: AppDataSource

    /**
     * First access calls setContentView, so the layout is inflated where onCreate first touches
     * binding, after super.onCreate.
     */
    private val binding: BtnBarBinding by lazy { DataBindingUtil.setContentView<BtnBarBinding>(this, R.layout.activity_registration_complete) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before the reads of sharedStore, analyticsDispatcher and
        // screenAnalyticsDispatcher below, because touching an unassigned lateinit throws.
        AndroidInjection.inject(this)
        setStatusBarColorPrimary(this)

        setSupportActionBar(binding.includedLayout.toolbar)
        setTitle(R.string.registration_consent_title)
        // The stored value is cast unchecked to a nullable Option. When the value is null, the
        // SSID passed on is null too.
        @Suppress("UNCHECKED_CAST")
        val currentSsid = (sharedStore.connectedSsid.value as Option<ConnectedSsid>?)?.valueOrNull
        (analyticsDispatcher.sendSessionEvent(currentSsid, UserSettings.reRegistration.toString())).addTo(disposables)

        // The reset happens only after the old counter has been turned into the event's string
        // argument above.
        UserSettings.reRegistration = 0

        val adjustEvent =
            AdjustEvent(getString(R.string.adjust_event_token_registration))
        Adjust.trackEvent(adjustEvent)

        UserSettings.firstConnect = true

        binding.secondButton.setOnClickListener(
            RegistrationClickListener(this, 0)
        )

        binding.firstButton.setOnClickListener(
            ActivityActionListener(this, 2)
        )

        //Analytics Collection
        screenAnalyticsDispatcher.observeLocationEvents(AnalyticsEvent.REGISTRATION_COMPLETE).addTo(disposables)
    }

    override fun onResume() {
        super.onResume()
        // The button is active only for the permission states at ordinals 1, 2 and 5
        val enabled = when (PermissionStatus.checkPermissionStatus(this).ordinal) {
            1, 2, 5 -> true
            else -> false
        }
        setButtonActive(binding.secondButton, enabled)
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, RegistrationCompleteActivity::class.java).apply {
                // CLEAR_TASK with NEW_TASK finishes the task's existing activities, so this screen
                // becomes its only entry.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
        }
    }
}
