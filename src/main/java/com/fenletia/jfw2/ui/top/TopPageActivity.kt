package com.fenletia.jfw2.ui.top

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.binding.ActivityTopPageBinding
import app.clicklistener.GuideClickListener
import app.handlers.ActivityClickListener
import app.handlers.ViewClickListener
import app.location.event.AnalyticsAction
import app.location.event.LocationEventSource
import app.location.event.SupportMovieEvent
import app.top.wifi.ActivityConnectionUpdater
import app.top.wifi.DrawerMenuClickListener
import app.top.wifi.InterstitialLoadCallback
import app.top.wifi.PairStateStorer
import app.top.wifi.ResumeRefreshHandler
import app.top.wifi.ServiceDescriptionNavigator
import app.top.wifi.TopPageViewModel
import app.top.wifi.TopTabsAdapter
import app.viewmodel.ViewModelFactory
import app.wifi.ui.ResumeObservingActivity
import com.fenletia.jfw2.model.top.PermissionStatus
import com.fenletia.jfw2.notification.Notifier
import com.fenletia.jfw2.service.MainServiceController
import com.fenletia.jfw2.ui.dialog.SupportMovieDialogFragment
import com.fenletia.jfw2.ui.menu.top.MenuTopFragment
import com.fenletia.jw2.R
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import dagger.android.AndroidInjection
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

/**
 * The top page: Wi-Fi status bar, the tabs (travel guide, recently used SSIDs, spot map and list),
 * the menu drawer, the permission dialog, the first-run tutorial and the support movie.
 */
class TopPageActivity : ResumeObservingActivity(), MenuTopFragment.Callbacks,
    PermissionRequestDialog.PermissionDialogListener, SupportMovieDialogFragment.OnMovieActionListener {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var mainServiceController: MainServiceController

    @Inject
    lateinit var notifier: Notifier

    @Inject
    lateinit var analyticsDispatcher: LocationEventSource

    val compositeDisposable = CompositeDisposable()

    lateinit var viewModel: TopPageViewModel

    val binding: ActivityTopPageBinding by lazy {
        DataBindingUtil.setContentView<ActivityTopPageBinding>(this, R.layout.activity_top_page)
    }

    /** Set by the intent of createTutorialIntent (through the AutoBundle). */
    var isStartTutorial = false

    var interstitialAd: InterstitialAd? = null

    var supportMovieDialogFragment: SupportMovieDialogFragment? = null

    /** Whether the Internet is reachable, and the SSID connected now ("" for none). */
    var connectingNetworkMode: Pair<Boolean, String> = Pair(false, "")

    /** True while the activity is in the foreground, so dialogs may be shown. */
    var isDialogViewed = false

    /** True until the first-run tutorial has been seen to its end. */
    var isNecessaryTutorialOpen = false

    lateinit var mapTutorialView: View
    var isMapTutorialVisible = false
    var isTutorialInProgress = false
    var tutorialStep = 0
    private var statusTutorialView: View? = null

    var permissionStatuses: List<PermissionStatus> = emptyList()
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidInjection.inject(this)
        TopPageActivityAutoBundle.bind(this, intent)
        viewModel = ViewModelProvider(this, viewModelFactory)[TopPageViewModel::class.java]
        isNecessaryTutorialOpen = isStartTutorial

        binding.viewPager.adapter = TopTabsAdapter(supportFragmentManager, this)
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.refreshHeader.menuButton.setOnClickListener(DrawerMenuClickListener(binding, this))
        binding.refreshHeader.refreshButton.setOnClickListener { refresh() }
        findViewById<View>(R.id.permissionStatusButton).setOnClickListener(ActivityClickListener(this, 2))
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.fragmentMenuTop, MenuTopFragment()).commit()
        }

        viewModel.wifiStatusUpdate.observeOn(AndroidSchedulers.mainThread())
            .subscribe(ActivityConnectionUpdater(this)).addTo(compositeDisposable)
        viewModel.managedModeSwitch.subscribe(PairStateStorer(this)).addTo(compositeDisposable)
        viewModel.nearbyItemEvents.observeOn(AndroidSchedulers.mainThread())
            .subscribe(ServiceDescriptionNavigator(this)).addTo(compositeDisposable)
        resumeState.filter { it }.subscribe(ResumeRefreshHandler(this)).addTo(compositeDisposable)

        mapTutorialView = layoutInflater.inflate(R.layout.view_top_map_tutorial, null).apply {
            setOnClickListener(ViewClickListener(this@TopPageActivity, 5))
        }
        if (isNecessaryTutorialOpen) showNextTutorial()
    }

    override fun onResume() {
        super.onResume()
        isDialogViewed = true
    }

    override fun onPause() {
        isDialogViewed = false
        super.onPause()
    }

    override fun onDestroy() {
        compositeDisposable.dispose()
        super.onDestroy()
    }

    /** Reads the permissions and settings again; the status bar's warning shows while one is missing. */
    fun updatePermissionStatus() {
        permissionStatuses = PermissionStatus.getInvalidStatusList(this)
        findViewById<View>(R.id.permissionStatusButton).visibility =
            if (PermissionStatus.ALL_ENABLED in permissionStatuses) View.GONE else View.VISIBLE
    }

    /** Reloads the status, the SSID lists and the spots. */
    override fun refresh() {
        viewModel.onRefresh()
        updatePermissionStatus()
    }

    fun showPermissionRequestDialog() {
        if (supportFragmentManager.findFragmentByTag(PERMISSION_DIALOG_TAG) == null) {
            PermissionRequestDialog().show(supportFragmentManager, PERMISSION_DIALOG_TAG)
        }
    }

    /** The status bar's warning: asks for what is missing, or refreshes when nothing is. */
    fun handleButtonClick() {
        updatePermissionStatus()
        if (PermissionStatus.ALL_ENABLED in permissionStatuses) refresh() else showPermissionRequestDialog()
    }

    /**
     * Shows the tutorial page of tutorialStep: 0 the map tab, 1 the status bar; after the last one
     * the tutorial ends and the permission dialog asks for what is missing.
     */
    fun showNextTutorial() {
        val content = findViewById<ViewGroup>(android.R.id.content)
        statusTutorialView?.let { content.removeView(it) }
        statusTutorialView = null
        when (tutorialStep) {
            0 -> {
                content.addView(mapTutorialView)
                isMapTutorialVisible = true
                isTutorialInProgress = true
            }
            1 -> {
                statusTutorialView = layoutInflater.inflate(R.layout.view_top_status_tutorial, content, false).also {
                    it.setOnClickListener(GuideClickListener(this, 3))
                    content.addView(it)
                }
                isTutorialInProgress = true
            }
            else -> {
                isTutorialInProgress = false
                isNecessaryTutorialOpen = false
                updatePermissionStatus()
                if (PermissionStatus.ALL_ENABLED !in permissionStatuses) showPermissionRequestDialog()
            }
        }
    }

    fun advanceTutorial() {
        tutorialStep++
        showNextTutorial()
    }

    fun sendAnalyticsEvent(ssid: String, action: AnalyticsAction) {
        analyticsDispatcher.observeSupportMovie(SupportMovieEvent(ssid, action))
    }

    /** The support movie is asked for: the interstitial is loaded and shown once loaded. */
    override fun onAction(action: String) {
        InterstitialAd.load(this, getString(R.string.support_movie_interstitial_unit_id),
            AdRequest.Builder().build(), InterstitialLoadCallback(this))
    }

    override fun onNotificationChanged() {
        refresh()
    }

    override fun onGuideClosed() {
        refresh()
    }

    override fun onDismissed() {
        updatePermissionStatus()
    }

    override fun onWifiSettingRequested() {
        startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
    }

    override fun onNotificationSettingRequested() {
        startActivity(Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, packageName))
    }

    override fun onLocationSettingRequested() {
        startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }

    companion object {
        private const val PERMISSION_DIALOG_TAG = "PERMISSION_REQUEST_DIALOG"

        fun createIntent(context: Context): Intent = TopPageActivityAutoBundle.builder().createIntent(context)

        fun createTutorialIntent(context: Context): Intent = TopPageActivityAutoBundle.builder().createIntent(context)
            .putExtra("startTutorial", true)
    }
}
