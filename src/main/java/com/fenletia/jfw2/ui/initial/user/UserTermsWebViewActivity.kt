package com.fenletia.jfw2.ui.initial.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.webkit.WebView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import app.ads.AdsScreenState
import app.base.BaseActivity
import app.binding.AbstractUserTermsBinding
import app.dashboard.AppDataSource
import app.dispatch.DateRefreshable
import app.signup.SignUpView
import app.support.observeOnMainThread
import app.support.setStatusBarColorPrimary
import app.torrazo.AgreementViewModel
import app.torrazo.AttributeReceivedHandler
import app.torrazo.EmptyStringDefaultMapper
import app.torrazo.RegistrationSubmitAction
import app.torrazo.TermsAgreementSuccessHandler
import app.torrazo.TermsJapanWifiSpan
import app.torrazo.TermsPrivacyPolicySpan
import app.ui.listener.ActionClickListener
import com.fenletia.jw2.R
import com.kaopiz.kprogresshud.KProgressHUD
import dagger.android.AndroidInjection
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import member.UserInputtedAttribute
import java.util.UUID
import javax.inject.Inject

/**
 * Terms of use page of the registration, shown after the privacy details: the terms in a web view,
 * the agreement check box with links to the terms and the privacy policy, and the button that
 * signs in with Google and registers the member with the attributes entered before (ActionClickListener 3),
 * or leads on to the mail address screen.
 */
class UserTermsWebViewActivity : BaseActivity() {

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, UserTermsWebViewActivity::class.java)
    }

    @Inject lateinit var userActionCreator: SignUpView
    @Inject lateinit var agreementUpdateTermsOfUseActionCreatable: DateRefreshable
    @Inject lateinit var store: AppDataSource
    @Inject lateinit var sharedStore: AdsScreenState

    val binding: AbstractUserTermsBinding by lazy {
        DataBindingUtil.setContentView<AbstractUserTermsBinding>(this, R.layout.activity_web_view_terms)
    }
    val webView: WebView?
        get() = binding.termsWebView

    /** The attributes entered on the attribute screen; AttributeReceivedHandler sets them. */
    lateinit var attribute: UserInputtedAttribute
    var agreed = false
    /** The code of the registration method chosen once the terms are agreed. */
    val selectedRegistrationMethod = MutableLiveData<Int>()
    var progressHud: KProgressHUD? = null
    var email: String? = null
    var snsItem: String? = null
    val deviceId = UUID.randomUUID().toString()
    private val subscriptions = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidInjection.inject(this)
        setStatusBarColorPrimary(this)
        setSupportActionBar(binding.toolbar.toolbar)
        setTitle(R.string.registration_consent_title)

        binding.termsWebView.webViewClient = PageStateWebViewClient { binding.setLoadState(it) }
        binding.termsWebView.loadUrl(getString(R.string.url_japan_wifi))

        val agreement = SpannableString(getString(R.string.registration_consent_agree_terms_and_privacy_policy))
        linkText(agreement, getString(R.string.registration_consent_terms), TermsJapanWifiSpan(this))
        linkText(agreement, getString(R.string.registration_consent_privacy_policy), TermsPrivacyPolicySpan(this))
        binding.agreementText.text = agreement
        binding.agreementText.movementMethod = LinkMovementMethod.getInstance()

        binding.termsCheckBox.setOnCheckedChangeListener { _, isChecked -> agreed = isChecked }
        binding.googleLoginButton.setOnClickListener(ActionClickListener(this, 3))

        subscriptions += sharedStore.userAttribute.subscribe(AttributeReceivedHandler(this))
        subscriptions += store.observeProfileResult().observeOnMainThread().subscribe(TermsAgreementSuccessHandler(this))
        selectedRegistrationMethod.observe(this) {
            progressHud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(false)
                .show()
        }
        // The Google sign-in the agree button adds posts the account's id (its address) and ID token, which
        // the registration sends; without an account the member registers by mail instead.
        val signIn = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(AgreementViewModel::class.java)
        signIn.message.observe(this) { email = it }
        signIn.dialog.observe(this) {
            snsItem = it
            subscriptions += userActionCreator.getAreaNames()
                .map(EmptyStringDefaultMapper(this))
                .subscribeBy(onError = { progressHud?.dismiss(); progressHud = null }, onSuccess = RegistrationSubmitAction(this))
        }
        signIn.result.observe(this) {
            progressHud?.dismiss()
            progressHud = null
            startActivity(UserMailAddressRegistrationActivity.createIntent(this))
            // Finished, so the mail registration's result is not taken for this page's.
            finish()
        }
    }

    private fun linkText(text: SpannableString, label: String, span: Any) {
        val start = text.indexOf(label)
        if (start >= 0) text.setSpan(span, start, start + label.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    override fun onDestroy() {
        super.onDestroy()
        userActionCreator.onDestroy()
        subscriptions.dispose()
    }
}
