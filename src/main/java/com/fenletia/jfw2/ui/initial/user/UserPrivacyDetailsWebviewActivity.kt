package com.fenletia.jfw2.ui.initial.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.base.BaseActivity
import app.binding.WebViewActivityBinding
import app.initial.NavigationClickListener
import app.support.setStatusBarColorPrimary
import com.fenletia.jw2.R

/**
 * Privacy details page of the registration, shown after the attributes are entered: the privacy
 * policy in a web view; the next button leads on to the terms of use.
 */
class UserPrivacyDetailsWebviewActivity : BaseActivity() {

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, UserPrivacyDetailsWebviewActivity::class.java)
    }

    val binding: WebViewActivityBinding by lazy {
        DataBindingUtil.setContentView<WebViewActivityBinding>(this, R.layout.activity_web_view_privacy_details)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColorPrimary(this)
        setSupportActionBar(binding.includedLayout.toolbar)
        setTitle(R.string.registration_consent_title)
        binding.webView.webViewClient = PageStateWebViewClient { binding.setState(it) }
        binding.webView.loadUrl(getString(R.string.url_privacy_policy))
        binding.nextButton.setOnClickListener(NavigationClickListener(this, 2))
    }
}
