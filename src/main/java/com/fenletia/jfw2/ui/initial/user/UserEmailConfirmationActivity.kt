/*
 * Shows the mail address passed in the intent so the user can confirm it before registering.
 * onCreate reads the address, injects dependencies, binds the layout and subscribes to the shared
 * user attribute and analytics events. onResume subscribes to profile results, handled by
 * EmailConfirmSuccessHandler. Helper classes such as RegistrationSubmitter and MailAddressFallback
 * receive the activity and read its public fields: mailAddress, attribute, userActionCreator and
 * requestId. onDestroy disposes both subscription containers.
 */
package com.fenletia.jfw2.ui.initial.user

import app.location.event.AnalyticsEvent
import app.location.event.LocationEventSource
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.base.BaseActivity
import app.binding.AbstractConfirmBinding
import app.clicklistener.TermsLinkClickListener
import com.kaopiz.kprogresshud.KProgressHUD
import com.fenletia.jw2.R
import app.dashboard.AppDataSource
import app.handlers.ViewClickListener
import dagger.android.AndroidInjection
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import app.torrazo.EmailAttributeHandler
import app.torrazo.EmailConfirmSuccessHandler
import member.UserInputtedAttribute
import app.push.PushView
import app.ads.AdsScreenState
import app.support.setStatusBarColorPrimary
import app.signup.SignUpView
import java.util.UUID
import javax.inject.Inject

class UserEmailConfirmationActivity : BaseActivity() {


  companion object {

    /**
     * Stores the address under the "mailAddress" extra, the key onCreate reads; without it
     * onCreate throws.
     */
    fun createIntent(context: Context, mailAddress: String): Intent = Intent(context, UserEmailConfirmationActivity::class.java)
        .apply {
          putExtra( "mailAddress", mailAddress)
        }

  }

  lateinit var mailAddress: String
  @Inject
  lateinit var userActionCreator: SignUpView
  @Inject
  lateinit var memberActionCreator: PushView
  @Inject
  lateinit var store: AppDataSource
  @Inject
  lateinit var sharedStore: AdsScreenState
  val disposables = CompositeDisposable()
  @Inject
  lateinit var attribute: UserInputtedAttribute
  /**
   * A new id is made for each activity instance. MailAddressFallback uses it when the address is
   * empty.
   */
  val requestId = UUID.randomUUID().toString()

  @Inject
  lateinit var analyticsDispatcher: LocationEventSource

  val analyticsDisposables = CompositeDisposable()

  /**
   * Lazy, so setContentView runs on first access, which is setSupportActionBar in onCreate.
   */
  val binding: AbstractConfirmBinding by lazy {
    DataBindingUtil.setContentView<AbstractConfirmBinding>(this, R.layout.activity_user_email_confirmation)
  }

  var progressHud: KProgressHUD? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Read before injection, so a missing extra fails with IllegalArgumentException before any
    // injected field is used.
    mailAddress = intent.getStringExtra("mailAddress") ?: throw IllegalArgumentException("Mail address is required")
    AndroidInjection.inject(this)
    setStatusBarColorPrimary(this)
    setSupportActionBar(binding.appBarBinding.toolbar)
    setTitle(R.string.registration_consent_title)
    binding.messageText.text = mailAddress
    disposables += sharedStore.userAttribute
        .compose(bindToLifecycle())
        .subscribe(EmailAttributeHandler(this))
    binding.confirmButton.setOnClickListener(ViewClickListener(this, 3))
    binding.emailText.setOnClickListener(TermsLinkClickListener(this, 2))
    // Kept apart from disposables; onDestroy disposes both.
    analyticsDisposables += analyticsDispatcher.observeLocationEvents(AnalyticsEvent.EMAIL_SENDING_CONFIRMATION)
  }

  override fun onDestroy() {
    super.onDestroy()
    userActionCreator.onDestroy()
    memberActionCreator.onDestroy()
    disposables.dispose()
    analyticsDisposables.dispose()
  }

  override fun onResume() {
    super.onResume()
    // Runs on every resume, so each resume adds another subscription to disposables.
    disposables += store.observeProfileResult()
        .compose(bindToLifecycle())
        .subscribe(EmailConfirmSuccessHandler(this))
  }

}
