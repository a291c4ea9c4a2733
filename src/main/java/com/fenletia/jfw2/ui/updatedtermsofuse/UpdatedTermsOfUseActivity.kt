/*
 * Shows the agreement screen for updated terms. It turns parts of two resource strings into link
 * spans by finding other resource strings inside them, and shows the results in text views that
 * accept taps on links. The agreement check box and agree button are handed to listeners. The view
 * model comes from the injected factory, so injection has to run before the view model is
 * requested.
 */
package com.fenletia.jfw2.ui.updatedtermsofuse

import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.Spanned
import android.text.method.LinkMovementMethod
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import dagger.android.AndroidInjection
import com.fenletia.jw2.R
import ui.terms.NoticeLinkSpan
import ui.terms.PrivacyPolicyLinkSpan
import ui.terms.TermsCheckChangeListener
import ui.terms.JapanWifiLinkSpan
import ui.terms.UpdatedTermsViewModel
import app.binding.AgreementBinding
import java.util.regex.Pattern
import javax.inject.Inject
import app.wifi.ui.ResumeObservingActivity
import app.viewmodel.ViewModelFactory
import app.clicklistener.DispatchingClickListener

/**
 * 改定した利用規約の合意画面
 */
class UpdatedTermsOfUseActivity : ResumeObservingActivity() {

    /**
     * The first access inflates the layout through DataBindingUtil and makes it the content view.
     */
    val binding: AgreementBinding by lazy {
        DataBindingUtil.setContentView<AgreementBinding>(this@UpdatedTermsOfUseActivity,
                R.layout.activity_updated_terms_of_use)
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    lateinit var viewModel: UpdatedTermsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_updated_terms_of_use)

        AndroidInjection.inject(this)

        viewModel = ViewModelProvider(this@UpdatedTermsOfUseActivity, viewModelFactory).get(UpdatedTermsViewModel::class.java)

        val noticeTextString = getString(R.string.notice_guide)
        val noticeText = Spannable.Factory.getInstance().newSpannable(noticeTextString)

        // The resource text is compiled as a regular expression, so any regex metacharacters in it
        // are interpreted rather than matched literally.
        val pattern = Pattern.compile(getString(R.string.menu_top_notice))
        val matcher = pattern.matcher(noticeTextString)

        // Every occurrence gets its own span, and if nothing matches, the notice text has no link.
        while (matcher.find()) {
            noticeText.setSpan(NoticeLinkSpan(this@UpdatedTermsOfUseActivity, this), matcher.start(), matcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        binding.noticeText.run {
            text = noticeText
            // Lets the text view pass taps on it to any clickable spans set in its text.
            movementMethod = LinkMovementMethod.getInstance()
        }

        val agreeTextString = getString(R.string.registration_consent_agree_terms_and_privacy_policy)
        val agreeText = Spannable.Factory.getInstance().newSpannable(agreeTextString)

        val patternTerms = Pattern.compile(getString(R.string.registration_consent_terms))
        val matcherTerms = patternTerms.matcher(agreeTextString)

        // Markup in the resource is stripped and the remaining plain text is quoted, so only the
        // visible wording is matched, literally, within the agreement text.
        val patternPrivacy =
                Html.fromHtml(getString(R.string.registration_consent_privacy_policy).trim(), Html.FROM_HTML_MODE_LEGACY)
        val matcherPrivacy = Pattern.compile(Pattern.quote(patternPrivacy.toString())).matcher(agreeTextString)

        // The terms spans and the privacy spans go on the same spannable. Exclusive-exclusive
        // bounds keep text inserted at either edge of a match outside the link.
        while (matcherTerms.find()) {
            agreeText.setSpan(JapanWifiLinkSpan(this@UpdatedTermsOfUseActivity, this), matcherTerms.start(),
                    matcherTerms.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        while (matcherPrivacy.find()) {
            agreeText.setSpan(PrivacyPolicyLinkSpan(this@UpdatedTermsOfUseActivity, this), matcherPrivacy.start(),
                    matcherPrivacy.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        binding.agreementText.run {
            text = agreeText
            movementMethod = LinkMovementMethod.getInstance()
        }

        binding.agreementCheckBox
                .setOnCheckedChangeListener(TermsCheckChangeListener(this@UpdatedTermsOfUseActivity))

        binding.agreeButton.setOnClickListener(DispatchingClickListener(this, 7))
    }

    override fun onDestroy() {
        super.onDestroy()

        // Releases any subscriptions collected in disposables once the activity is destroyed.
        disposables.dispose()
    }

    companion object {

        const val DEFAULT_INDEX = 0
    }
}
