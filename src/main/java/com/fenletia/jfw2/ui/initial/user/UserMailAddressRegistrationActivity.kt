/*
 * Lets the user register with a mail address or through a provider login. Typing in the email
 * field is throttled and then validated. Provider answers reach RegistrationViewModel's username
 * and value subjects from the store and from AgreementViewModel's LiveData. Each answer is paired
 * with the latest method from resultRelay; it then sets pendingToken and, for Google,
 * pendingSecret, shows a progress HUD and calls loginWithProvider. That call fetches area names
 * and passes them to SubmitRegistrationAction. resultRelay must emit a method before an answer
 * arrives, because withLatestFrom drops answers that come first.
 */
package com.fenletia.jfw2.ui.initial.user

import app.location.event.AnalyticsEvent
import app.location.event.LocationEventSource
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.base.BaseActivity
import app.binding.RegistrationBindingBase
import buttons.ButtonClickListener
import com.jakewharton.rxbinding3.widget.textChanges
import com.jakewharton.rxrelay2.PublishRelay
import com.kaopiz.kprogresshud.KProgressHUD
import com.fenletia.jfw2.ui.dialog.SimpleDialogFragment
import com.fenletia.jw2.R
import app.dashboard.AppDataSource
import dagger.android.AndroidInjection
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.rxkotlin.withLatestFrom
import app.torrazo.ApiResultHandler
import app.torrazo.AgreementViewModel
import app.torrazo.AttributeHandler
import app.torrazo.EmailInputValidator
import app.torrazo.EmptyStringFallback
import app.torrazo.MailAddressEditorListener
import app.torrazo.RegistrationViewModel
import app.torrazo.SubmitRegistrationAction
import app.torrazo.UsernameResultBinder
import app.torrazo.ValueResultBinder
import member.RegistrationMethod
import member.UserInputtedAttribute
import app.initial.RegistrationClickListener
import app.ads.AdsScreenState
import app.support.observeOnMainThread
import app.support.setStatusBarColorPrimary
import openchat.model.ChatModelContract
import app.signup.SignUpView
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class UserMailAddressRegistrationActivity : BaseActivity() {


  companion object {

    /**
     * The area-name result is mapped through EmptyStringFallback before SubmitRegistrationAction
     * gets it. An error only dismisses the HUD. The subscription lives in subscriptions, so
     * onDestroy disposes it.
     */
    fun loginWithProvider(activity: UserMailAddressRegistrationActivity, method: RegistrationMethod) {
      activity.subscriptions += activity.userActionCreator.getAreaNames()
          .map(EmptyStringFallback(activity))
          .subscribeBy(onError = { activity.progressHud?.dismiss() }, onSuccess = SubmitRegistrationAction(activity, method))
    }

    fun createIntent(context: Context): Intent {
      return android.content.Intent(context, UserMailAddressRegistrationActivity::class.java)
          .apply {
            // FLAG_ACTIVITY_CLEAR_TOP closes activities above an existing instance in the task
            // instead of stacking a second one.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
          }
    }
  }

  @Inject
  lateinit var analyticsDispatcher: LocationEventSource

  /**
   * Set in onCreate; ViewModelProvider returns the same instance across configuration changes.
   */
  lateinit var viewModel: RegistrationViewModel

  @Inject
  lateinit var attribute: UserInputtedAttribute
  @Inject
  lateinit var twitterAuthActionCreator: ChatModelContract
  @Inject
  lateinit var userActionCreator: SignUpView
  @Inject
  lateinit var store: AppDataSource
  @Inject
  lateinit var sharedStore: AdsScreenState
  val disposables = CompositeDisposable()
  val subscriptions = CompositeDisposable()
  val binding: RegistrationBindingBase by lazy {
    DataBindingUtil.setContentView<RegistrationBindingBase>(this, R.layout.activity_user_mail_address_registration)
  }
  /**
   * A PublishRelay holds no value. A method emitted before the two login subscriptions start is
   * therefore never seen by withLatestFrom.
   */
  val resultRelay = PublishRelay.create<RegistrationMethod>()
  val requestId = UUID.randomUUID().toString()
  /**
   * Null until a provider answer arrives.
   */
  var pendingToken: String? = null
  /**
   * Stays empty unless a Google answer sets it.
   */
  var pendingSecret: String = ""
  /** The provider's token sent with a provider login (the one kept in pendingToken); none for mail. */
  val snsItem: String? get() = pendingToken
  var progressHud: KProgressHUD? = null

  /**
   * Keeps button, frame and error text in step: submit is enabled only while the error text is
   * hidden.
   */
  fun setEmailFieldValid(valid: Boolean) {
    if (valid) {
      binding.submitButton.isEnabled = true
      binding.emailAddressEditText.setBackground(getDrawable(R.drawable.bg_editable_view_rounded_frame_gray))
      binding.errorText.visibility = View.GONE
    } else {
      binding.submitButton.isEnabled = false
      binding.emailAddressEditText.setBackground(getDrawable(R.drawable.bg_editable_view_rounded_frame_attention_red))
      binding.errorText.visibility = View.VISIBLE
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    AndroidInjection.inject(this)
    setStatusBarColorPrimary(this)
    setSupportActionBar(binding.appBarBinding.toolbar)
    // NewInstanceFactory needs a no-argument constructor, so store is assigned after creation. The
    // two store results are then subscribed with binders that receive the view model.
    viewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(RegistrationViewModel::class.java)
        .apply {
          store = this@UserMailAddressRegistrationActivity.store
          this@UserMailAddressRegistrationActivity.disposables += store.observeTwitterShareResult().subscribe(ValueResultBinder(this))
          this@UserMailAddressRegistrationActivity.disposables += store.observeTwitterAuthResult().subscribe(UsernameResultBinder(this))
        }
    setTitle(R.string.registration_consent_title)
    binding.emailAddressEditText.setOnEditorActionListener(MailAddressEditorListener(this))

    subscriptions += binding.emailAddressEditText.run {
      // throttleLast emits the newest text at most once per 600 ms. skip(1) drops textChanges'
      // first emission of the current text, so validation starts only after an edit.
      textChanges()
          .throttleLast(600, TimeUnit.MILLISECONDS)
          // Ignore the initial value
          .skip(1)
          .observeOnMainThread()
          .compose(bindToLifecycle())
          .subscribe(EmailInputValidator(this@UserMailAddressRegistrationActivity))
    }
    subscriptions += sharedStore.userAttribute
        .compose(bindToLifecycle())
        .subscribe(AttributeHandler(this))
    binding.nextButton.setOnClickListener(RegistrationClickListener(this, 1))
    binding.submitButton.setOnClickListener(ButtonClickListener(this, 3))
    // Supports login with methods other than Google

    subscriptions += viewModel.usernameSubject
        .compose(bindToLifecycle())
        .observeOnMainThread()
        .withLatestFrom(resultRelay)
        .subscribe { (name, method) ->
          if (method != RegistrationMethod.GOOGLE) {
            // Not cancellable, so the user cannot hide it while login runs; loginWithProvider
            // dismisses it only on error.
            progressHud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(false)
                .setAnimationSpeed(2)
                .show()
            // Only the token is kept; pendingSecret keeps whatever it held before.
            pendingToken = name
            loginWithProvider(this@UserMailAddressRegistrationActivity, method)
          }
        }

    // Supports login for Google
    subscriptions += Observables.zip(viewModel.usernameSubject, viewModel.valueSubject)
        .compose(bindToLifecycle())
        .observeOnMainThread()
        .withLatestFrom(resultRelay)
        .subscribe { (names, method) ->
          if (method == RegistrationMethod.GOOGLE) {
            progressHud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(false)
                .setAnimationSpeed(2)
                .show()
            // zip pairs the n-th username with the n-th value, so first is the token and second
            // the secret. For other methods, usernames still enter the zip and wait there for a
            // value.
            pendingToken = names.first
            pendingSecret = names.second
            loginWithProvider(this@UserMailAddressRegistrationActivity, method)
          }
        }

    // Every error emission shows the same dialog under one tag.
    subscriptions += viewModel.errorSubject
        .compose(bindToLifecycle())
        .subscribe {
          SimpleDialogFragment.show(R.string.registration_login_sns_failure,
              supportFragmentManager, "DIALOG_EMAIL_CONFIRMATION_ERROR")
        }
    // The Google sign-in the button adds answers through the activity's AgreementViewModel: its ID token and
    // account id (sent as the address) reach the zip above, "error" the dialog.
    ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(AgreementViewModel::class.java).run {
      // These observers follow this activity's lifecycle and deliver only while it is at least
      // started.
      dialog.observe(this@UserMailAddressRegistrationActivity) { viewModel.usernameSubject.accept(it) }
      message.observe(this@UserMailAddressRegistrationActivity) { viewModel.valueSubject.accept(it) }
      result.observe(this@UserMailAddressRegistrationActivity) { viewModel.errorSubject.accept(it) }
    }

    // Goes into disposables, which onDestroy disposes after subscriptions.
    disposables += analyticsDispatcher.observeLocationEvents(AnalyticsEvent.SELECT_REGISTRATION_METHOD)

  }

  override fun onDestroy() {
    super.onDestroy()
    twitterAuthActionCreator.onDestroy()
    userActionCreator.onDestroy()
    subscriptions.dispose()
    disposables.dispose()
  }

  override fun onResume() {
    super.onResume()
    // take(1) handles only the first profile result per subscription, and each resume adds a new
    // subscription.
    subscriptions += store.observeProfileResult()
        .compose(bindToLifecycle())
        .observeOnMainThread()
        .take(1)
        .subscribe(ApiResultHandler(this))
  }

}
