/*
 * Shows the email-receipt consent screen and connects it to app state streams. onCreate injects
 * dependencies and inflates the layout through the lazy binding. It then subscribes four Rx
 * streams, one from the resume state and three from the data store, into one composite; each
 * passes through applySchedulers to a handler that receives this activity. Push info is synced
 * only when the intent extra written by createIntent says the launch came from the splash screen.
 * onPause dismisses any open confirmation dialog, and onDestroy tears down both action creators
 * and the subscriptions.
 */
package com.fenletia.jfw2.ui.initial

import dagger.android.AndroidInjection
import io.reactivex.rxkotlin.addTo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.binding.ButtonPanelBindingBase
import app.dashboard.AppDataSource
import app.handlers.ActionClickListener
import app.initial.ActivityClickListener
import app.initial.ConfirmReceiptAction
import app.initial.IdentityBooleanFunction
import app.initial.NavigationClickListener
import app.initial.ResultBinder
import app.initial.ResultObserver
import app.initial.StatusUpdateHandler
import app.location.event.AnalyticsEvent
import app.location.event.LocationEventSource
import app.push.PushView
import app.rx.ObservableUtils
import app.status.StatusActionCreator
import app.support.setStatusBarColorPrimary
import app.wifi.ui.ResumeObservingActivity
import app.window.WindowSetup
import com.fenletia.jw2.R
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class EmailReceiptConfirmActivity : ResumeObservingActivity() {

    @Inject lateinit var store: AppDataSource
    @Inject lateinit var analyticsDispatcher: LocationEventSource
    @Inject lateinit var memberActionCreator: PushView
    @Inject lateinit var statusActionCreator: StatusActionCreator
    /**
     * Holds the subscriptions made in onCreate and is disposed only in onDestroy, so they last the
     * whole activity rather than one resume.
     */
    private val disposables2 = CompositeDisposable()
    var isFromSplash = false

    /**
     * The layout is inflated and set as the content view on first access, which is
     * setSupportActionBar in onCreate.
     */
    private val binding: ButtonPanelBindingBase by lazy {
        DataBindingUtil.setContentView<ButtonPanelBindingBase>(this, R.layout.activity_email_receipt_confirm)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before any use of store, analyticsDispatcher or the action creators
        // below.
        AndroidInjection.inject(this)
        // A missing intent or a missing extra both yield false, so push sync is skipped unless
        // createIntent was called with true.
        isFromSplash = intent?.getBooleanExtra("from_splash", false) ?: false
        WindowSetup.setUp(this)
        setStatusBarColorPrimary(this)
        setSupportActionBar(binding.appBar.toolbar)
        setTitle(R.string.registration_consent_title)

        (resumeState
            .filter(IdentityBooleanFunction.instance)
            .skip(1)
            .compose(applySchedulers())
            .subscribe(ConfirmReceiptAction(this))).addTo(disposables2)

        (ObservableUtils.unwrap(store.observeAccountState().compose(applySchedulers()))
            .subscribe(StatusUpdateHandler(this))).addTo(disposables2)

        (store.observeMemberStatusResult().compose(applySchedulers())
            .subscribe(ResultObserver(this))).addTo(disposables2)

        (store.observeClearCompletion().compose(applySchedulers())
            .subscribe(ResultBinder(this))).addTo(disposables2)

        if (isFromSplash) {
            memberActionCreator.syncPushInfo()
        }

        binding.btnAction.setOnClickListener(ActivityClickListener(this, 0))
        binding.titleText.setOnClickListener(NavigationClickListener(this, 0))
        binding.message.setOnClickListener(ActionClickListener(this, 2))
        analyticsDispatcher.observeLocationEvents(AnalyticsEvent.EMAIL_RECEIVING_CONFIRMATION).addTo(disposables)
    }

    override fun onDestroy() {
        super.onDestroy()
        memberActionCreator.onDestroy()
        statusActionCreator.onDestroy()
        disposables2.dispose()
    }

    override fun onPause() {
        super.onPause()
        // findFragmentByTag returns null when no dialog with this tag is attached, and the safe
        // call then makes dismiss a no-op.
        val f = supportFragmentManager.findFragmentByTag("DIALOG_EMAIL_RECEIPT_CONFIRM")
        (f as DialogFragment?)?.dismiss()
    }

    companion object {
        fun createIntent(context: Context, isFromSplashActivity: Boolean = false): Intent {
            val intent = Intent(context, EmailReceiptConfirmActivity::class.java)
            intent.putExtra("from_splash", isFromSplashActivity)
            // CLEAR_TASK with NEW_TASK removes every activity already in the target task, so this
            // screen becomes its root and Back does not return to the caller.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            return intent
        }
    }
}
