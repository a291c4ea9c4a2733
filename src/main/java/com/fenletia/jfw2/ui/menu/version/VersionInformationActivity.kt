/*
 * Shows version information. On create it injects dependencies, sets up the toolbar and data
 * binding, shows a blocking spinner and subscribes a handler object to each view model stream,
 * passing this activity as the VersionScreen. The screen callbacks showProgress, hideProgress and
 * showError drive the spinner, the repositories and a store link. Each subscription is tied to the
 * lifecycle and also added to disposables, which onDestroy disposes together with the view model's
 * own disposables.
 */
package com.fenletia.jfw2.ui.menu.version

import io.reactivex.rxkotlin.addTo

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.wifi.ui.ResumeObservingActivity
import app.binding.DetailBinding
import dagger.android.AndroidInjection
import com.kaopiz.kprogresshud.KProgressHUD
import com.fenletia.jw2.R
import app.location.event.AnalyticsEvent
import app.location.event.LocationEventSource
import javax.inject.Inject
import app.support.observeOnMainThread
import app.versioninfo.AreaUpdateResultHandler
import app.versioninfo.NetworkErrorHandler
import app.versioninfo.SpotDbLatestHandler
import app.versioninfo.SpotDbUpdatedHandler
import app.versioninfo.VersionContentHandler
import app.versioninfo.VersionScreen
import app.versioninfo.VersionStringBinder
import app.versioninfo.VersionTextBinder
import app.versioninfo.VersionViewModel

class VersionInformationActivity : ResumeObservingActivity(), VersionScreen {

    companion object {
        const val rxBus = 0
    }

    /**
     * Lazy, so the layout is inflated and set as the content view on first access. That access
     * happens in onCreate, after injection.
     */
    val binding: DetailBinding by lazy<DetailBinding> {
        DataBindingUtil.setContentView(this, R.layout.activity_version_information)
    }
    @Inject
    lateinit var viewModel: VersionViewModel
    /**
     * Created in onCreate. Calling showProgress or hideProgress before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var progressHUD: KProgressHUD

    @Inject
    lateinit var analyticsDispatcher: LocationEventSource

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before any use of viewModel or analyticsDispatcher below, because
        // both are lateinit.
        AndroidInjection.inject(this)
        val toolbar = binding.appBarBinding.toolbar
        toolbar.setTitleColor(com.fenletia.jw2.R.color.black)
        toolbar.setNavigationIcon(2131231086)
        setSupportActionBar(toolbar)
        setTitle(R.string.menu_top_app_version_information)
        this.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.invalidateAll()
        binding.setDetail(this)
        // Running invalidateAll, setDetail and then executePendingBindings applies the detail
        // variable at once instead of on the next frame.
        binding.executePendingBindings()

        progressHUD = KProgressHUD(this)
        progressHUD.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
        // Since the spinner cannot be cancelled, it stays up until hideProgress dismisses it.
        progressHUD.setCancellable(false)
        progressHUD.setAnimationSpeed(2)

        // The spinner is shown before any stream is subscribed and remains until hideProgress
        // runs.
        progressHUD.show()

        // addTo adds each subscription to the composite disposable
        (viewModel.contentSubject
                .compose(bindToLifecycle())
                .subscribe(VersionContentHandler(this))).addTo(disposables)

        (viewModel.errorSubject.compose(bindToLifecycle())
                .subscribe(NetworkErrorHandler(this)::invoke)).addTo(disposables)

        (viewModel.infoSubject
                .compose(bindToLifecycle())
                .subscribe(VersionTextBinder(this))).addTo(disposables)

        (viewModel.stringSubject
                .compose(bindToLifecycle())
                .subscribe(VersionStringBinder(this))).addTo(disposables)

        (Observable.zip(
                viewModel.progressSubject,
                viewModel.boolSubject,
                { progress, result -> Pair(progress, result) }
            )
                .observeOnMainThread()
                .compose(bindToLifecycle())
                .subscribe(AreaUpdateResultHandler(this))).addTo(disposables)

        (viewModel.dbUpdateSubject
                .compose(bindToLifecycle())
                .subscribe(SpotDbLatestHandler(this))).addTo(disposables)

        (viewModel.trueSubject
                .observeOnMainThread()
                .compose(bindToLifecycle())
                .subscribe(SpotDbUpdatedHandler(this))).addTo(disposables)

        // These repository calls run once per onCreate, after every subscription is in place.
        viewModel.accountRepository.hideLoading()
        viewModel.settingsRepository.syncPushInfo()
        viewModel.areaRepository.close()

        // The analytics subscription is disposed with the others in onDestroy.
        analyticsDispatcher.observeLocationEvents(AnalyticsEvent.VERSION_INFORMATION).addTo(disposables)
    }

    /**
     * Shows the account repository's loading state as well as the local spinner.
     */
    override fun showProgress() {
        viewModel.accountRepository.showLoading()
        progressHUD.show()
    }

    /**
     * Reloads the area repository as well as dismissing the spinner.
     */
    override fun hideProgress() {
        viewModel.areaRepository.reload()
        progressHUD.dismiss()
    }

    override fun showError() {
        // Opens the URL from the string resource with ACTION_VIEW. startActivity throws
        // ActivityNotFoundException if no app can handle it.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.url_google_store))))
    }

    /**
     * super.onDestroy runs first. Then the view model's disposables, the account repository and
     * finally this activity's own disposables are released.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.disposables.dispose()
        viewModel.accountRepository.onDestroy()
        disposables.dispose()
    }
}
