/*
 * Runs the splash screen's startup: onCreate binds streams, then starts the loads whose results
 * drive navigation. The zipped startup stream hands the member status to MemberStatusHandler or
 * NetworkErrorHandler, while the terms stream either loads terms or shows an offline retry dialog.
 * Dialog clicks and fragment results feed back into the same bindings and relays, ending in the
 * terms screen, the consent check or startMainFlow. Startup subscriptions take one item each, so
 * every retry must bind them again.
 */
package com.fenletia.jfw2.ui.splash

import io.reactivex.rxkotlin.addTo

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.ViewModelProvider
import app.agreement.AgreementViewModel
import app.agreement.AppStateSetter
import app.agreement.ProgressDismisser
import app.callbacks.OwnerBridge
import app.integration.TaskDispatcher
import app.support.observeOnMainThread
import app.support.pauseWhen
import app.viewmodel.ViewModelFactory
import app.wifi.ui.ResumeObservingActivity
import dagger.android.AndroidInjection
import com.google.android.gms.ads.MobileAds
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.inmobi.sdk.InMobiSdk
import com.fenletia.jfw2.model.UserSettings
import com.fenletia.jfw2.ui.dialog.SimpleDialogFragment
import com.fenletia.jfw2.ui.dialog.TermUpdateDialogFragment
import com.fenletia.jfw2.ui.top.TopPageActivity
import com.fenletia.jfw2.ui.updatedtermsofuse.UpdatedTermsOfUseActivity
import com.fenletia.jw2.R
import java.util.concurrent.atomic.AtomicBoolean
import jp.valnerio.manager.BbManager
import jp.valnerio.manager.notification.BbNotificationManager
import org.json.JSONException
import org.json.JSONObject
import com.github.kittinunf.result.failure
import com.github.kittinunf.result.success
import com.google.ads.mediation.inmobi.InMobiConsent
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy

/**
 * スプラッシュ画面
 */
class SplashActivity : ResumeObservingActivity(), SimpleDialogFragment.ButtonClickListener,
    FragmentResultListener {
    companion object {
        private const val defaultCode = 0
        const val DIALOG_SSID_MASTER_INCREASE = "DIALOG_SSID_MASTER_INCREASE"
        const val DIALOG_APP_UPDATE = "DIALOG_APP_UPDATE"
        const val RETRYING_UPDATING_CONTENT = "RETRYING_UPDATING_CONTENT"
        private const val RETRYING_NETWORK_OFFLINE = "RETRYING_NETWORK_OFFLINE"

        /**
         * Requests a consent info update, then reads canRequestAds straight away; when it is true
         * the main flow starts from here.
         */
        fun checkConsent(activity: SplashActivity) {
            val parameters = ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build()
            val consentInformation = UserMessagingPlatform.getConsentInformation(activity)
            activity.consentInformation = consentInformation

            consentInformation.requestConsentInfoUpdate(
                activity,
                parameters,
                OwnerBridge(activity),
                TaskDispatcher(activity, 9)
            )
            if (activity.consentInformation.canRequestAds()) {
                activity.startMainFlow()
            }
        }

        fun openTermsOfUse(activity: SplashActivity) {
            val intent = Intent(activity, UpdatedTermsOfUseActivity::class.java)
            activity.startActivity(intent)
            activity.finish()
        }

        /**
         * Shows a message with a single retry button; the tag is the same string that
         * onButtonClick matches on to choose the retry path.
         */
        fun showErrorDialog(activity: SplashActivity, resId: Int, tag: String) {
            val d =
                SimpleDialogFragment.create(
                    messageRes = resId,
                    positiveButtonTextRes = R.string.splash_error_initialization_retry
                )
            d.show(activity.supportFragmentManager, tag)
        }
    }

    lateinit var viewModelFactory: ViewModelFactory
    lateinit var viewModel: AgreementViewModel
    lateinit var consentInformation: ConsentInformation
    /**
     * These relays bridge fragment results from the term update and app update dialogs into the
     * streams subscribed in bindRetryFlows.
     */
    private val ssidIncreaseSubject = PublishRelay.create<Unit>()
    private val appUpdateSubject = PublishRelay.create<Unit>()
    /**
     * Set when startMainFlow begins; later calls return at once, so ads initialization and the top
     * page launch are not repeated.
     */
    private val adsInitialized = AtomicBoolean(false)
    private var dialogResultsBound = false

    /**
     * メイン処理
     */
    fun startMainFlow() {
        if (adsInitialized.get()) return
        adsInitialized.set(true)
        MobileAds.initialize(this)
        val the = JSONObject()
        try {
            the.put(InMobiSdk.IM_GDPR_CONSENT_AVAILABLE, true)
            the.put("gdpr", "1")
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // InMobi に GDPR 同意を反映
        val lastConsent = InMobiConsent.getConsentObj()
        // The SDK itself is updated only when it is already initialized; the mediation adapter's
        // consent is updated either way.
        if (InMobiSdk.isSDKInitialized()) InMobiSdk.updateGDPRConsent(the)
        InMobiConsent.updateGDPRConsent(the)

        startActivity(TopPageActivity.createIntent(this))
        finish()
    }

    /**
     * インジケータ監視＆エラーハンドリング
     */
    private fun bindStartupState() {
        // Waits for one value from each of status, navigate, loading and showDialog, keeps the
        // triple, and destructures its first two parts: status becomes apiResult and navigate's
        // value becomes isAppUpdate. take(1) ends the subscription after one result, which is why
        // onButtonClick rebinds it before retrying.
        Observables.zip(
            viewModel.status,
            viewModel.navigate,
            viewModel.loading
        ) { status, navigate, loading -> Triple(status, navigate, loading) }
            .zipWith(viewModel.showDialog) { t, u -> Pair(t, u) }
            .map { it.first }
            .pauseWhen(resumeState).take(1L)
            .observeOnMainThread()
            .subscribe { (apiResult, isAppUpdate) ->
                apiResult.success(MemberStatusHandler(this, isAppUpdate))
                // Only one of the two handlers runs, depending on whether the result is a success
                // or a failure.
                apiResult.failure(NetworkErrorHandler(this))
            }
            .also { it.addTo(disposables) }
    }

    /**
     * リトライ
     */
    private fun bindRetryFlows() {
        // Re-subscribed on every call and takes one value: true, or false before terms were
        // checked, loads terms, while false after the check shows the offline dialog, whose retry
        // calls back here.
        viewModel
            .termsUpdateRequired
            .pauseWhen(resumeState)
            .take(1L)
            .observeOnMainThread()
            .subscribe {
                if (it) viewModel.loadTerms() else if (!viewModel.termsChecked) viewModel.loadTerms() else showErrorDialog(
                    this,
                    R.string.splash_error_initialization_body,
                    RETRYING_NETWORK_OFFLINE
                )
            }
            .also { it.addTo(disposables) }

        // The dialog result subscriptions below are bound only once.
        if (dialogResultsBound) return
        // Without this flag, each offline retry would add another subscriber, and one dialog
        // result would run the next step more than once.
        dialogResultsBound = true

        // After the app update dialog, the same term checks run as in MemberStatusHandler's
        // non-update REGULAR branch.
        appUpdateSubject
            .observeOnMainThread()
            .subscribe {
                if (UserSettings.shouldShowTermUpdateDialog) {
                    TermUpdateDialogFragment.createIDialogFragment(DIALOG_SSID_MASTER_INCREASE)
                        .show(supportFragmentManager, DIALOG_SSID_MASTER_INCREASE)
                } else {
                    if (!viewModel.isUpdatedTermsOfUse()) {
                        openTermsOfUse(this)
                    } else {
                        checkConsent(this)
                    }
                }
            }
            .also { it.addTo(disposables) }

        // After the term update dialog, only the terms-of-use check remains, so that dialog is not
        // shown again.
        ssidIncreaseSubject
            .observeOnMainThread()
            .subscribe {
                if (!viewModel.isUpdatedTermsOfUse()) {
                    openTermsOfUse(this)
                } else {
                    checkConsent(this)
                }
            }
            .also { it.addTo(disposables) }
    }

    /**
     * ダイアログコールバック時の処理定義
     */
    override fun onButtonClick(key: String, button: SimpleDialogFragment.ButtonType) {
        // Any button takes the retry path, since button is not read; unknown keys do nothing.
        when (key) {
            RETRYING_UPDATING_CONTENT -> {
                // Rebinds first because the earlier startup subscription ended after take(1).
                bindStartupState()
                viewModel.loadTerms()
            }
            RETRYING_NETWORK_OFFLINE -> {
                // Rebinds the terms stream, which already took its one value, then fetches network
                // properties again as onCreate does.
                bindRetryFlows()
                viewModel.topPageActionCreator.fetchNetworkProperties()
            }
            else -> Unit
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before viewModelFactory is read on the next line; reading a lateinit property that
        // was never set throws.
        AndroidInjection.inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory).get(AgreementViewModel::class.java)
        setContentView(R.layout.activity_splash)
        // Bound before the loads below are started.
        bindStartupState()

        val bb = BbManager.getInstance(applicationContext)

        val extras = intent.extras
        if (extras != null) {
            // The content library is shown only when both keys are present; other extras are
            // ignored.
            if (extras.containsKey("BB_BeaconID") && extras.containsKey("BB_Content")) {
                // コンテンツ表示ライブラリを呼び出す場合
                BbNotificationManager
                    .getInstance(bb.context)
                    .showLocalContent(this, extras)
            }
        }

        // ダイアログイベントハンドリング
        bindRetryFlows()

        // Reads the stored settings once: ProgressDismisser runs on subscribe, AppStateSetter on the value.
        viewModel.store
                    .observeDetail()
                    .take(1L)
                    .doOnSubscribe(ProgressDismisser(viewModel))
                    .subscribeBy(onNext = AppStateSetter(viewModel)).addTo(viewModel.disposables)
        viewModel.mapActionCreator.reload()
        // The connection type starts the gate (bindRetryFlows).
        viewModel.topPageActionCreator.fetchNetworkProperties()

        // 更新確認ダイアログハンドリング
        supportFragmentManager.setFragmentResultListener(DIALOG_SSID_MASTER_INCREASE,this,this)
        // Results from dialogs shown with these tags arrive in onFragmentResult while this
        // activity is started.
        supportFragmentManager.setFragmentResultListener(DIALOG_APP_UPDATE,this,this)
    }

    override fun onFragmentResult(
        requestKey: String,
        bundle: Bundle
    ) {
        // The bundle is not read; each key only pushes Unit into its relay for bindRetryFlows to
        // act on.
        if (requestKey == DIALOG_SSID_MASTER_INCREASE) {
            ssidIncreaseSubject.accept(Unit)
        }
        if (requestKey == DIALOG_APP_UPDATE) {
            appUpdateSubject.accept(Unit)
        }
    }
}
