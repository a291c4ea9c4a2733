package com.fenletia.jfw2.ui.menu

import android.app.Application
import android.content.Context
import android.net.wifi.WifiManager
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.SimpleListBinding
import app.config.Clock
import app.dashboard.DashboardViewModel
import app.history.ConnectionHistoryPresenter
import app.lifecycle.ActionBus
import app.lifecycle.ActivityCounter
import app.lifecycle.LifecycleProvider
import app.lifecycle.ZeroCountWatcher
import app.location.event.AnalyticsEvent
import app.location.event.ConditionInsufficientEvent
import app.location.event.LocationEventSource
import app.location.event.SupportMovieEvent
import app.location.event.WifiServiceDescriptionScreenEvent
import app.menu.history.HistoryViewModel
import app.tracker.data.NorleMexAttributeData
import store.SharedStore
import com.fenletia.jfw2.model.RegionCategory
import com.fenletia.jfw2.model.SecurityMode
import com.fenletia.jfw2.model.ServiceCategory
import com.fenletia.jfw2.model.accesspoint.SSIDAuthDefaultMode
import com.fenletia.jfw2.realm.RealmProvider
import com.fenletia.jfw2.realm.model.RealmSSIDMaster
import com.fenletia.jfw2.repository.accesspoint.RealmAccessPointRepository
import com.fenletia.jfw2.repository.authhistory.RealmAuthHistoryRepository
import com.fenletia.jfw2.ui.menu.history.ConnectionHistoryActivity
import com.fenletia.jw2.R
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.maybe.MaybeCallbackObserver
import io.reactivex.internal.functions.Functions
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.threeten.bp.LocalDate
import wifi.ConnectedSsid
import java.util.Date

/** The analytics events the menu screens send, in order (the event sender needs the map and version sources). */
class RecordedEvents : LocationEventSource {
    val events = mutableListOf<Any?>()
    private fun single() = ConsumerSingleObserver<Any>(Functions.emptyConsumer(), Functions.ERROR_CONSUMER)
    private fun maybe() = MaybeCallbackObserver<Any>(Functions.emptyConsumer(), Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION)
    override fun observeHelpdesk(networkInfo: ConnectedSsid?) = maybe().also { events += "helpdesk" }
    override fun observeWifiServiceDescription(eventSubject: WifiServiceDescriptionScreenEvent?) = maybe().also { events += eventSubject }
    override fun observeLocationEvents(screenEventSubject: AnalyticsEvent?) = single().also { events += screenEventSubject }
    override fun observeSupportMovie(eventSubject: SupportMovieEvent?) = maybe().also { events += eventSubject }
    override fun observeConditionInsufficient(eventSubject: ConditionInsufficientEvent?) = maybe().also { events += eventSubject }
}

/** The application's part for the menu screens: one store and action bus, and the screens' collaborators. */
class MenuScreensTestApp : Application(), HasAndroidInjector {
    val bus = ActionBus()
    val store by lazy { DashboardViewModel(bus, ZeroCountWatcher(ActivityCounter(LifecycleProvider()))) }
    val analytics = RecordedEvents()
    var now = 1_000L
    val clock = object : Clock {
        override fun now() = Date(now)
        override fun getSettings(): LocalDate = LocalDate.of(2024, 1, 1)
    }
    val accessPoints by lazy { RealmAccessPointRepository(getSystemService(Context.WIFI_SERVICE) as WifiManager, RealmProvider(this)) }
    val history by lazy { RealmAuthHistoryRepository(RealmProvider(this), clock) }

    /** The menu's loading and push-tracker actions: nothing to load in these tests. */
    private val idle = object : app.update.ConnectionView, app.norlemex.NorleMexHandler {
        override fun showLoading() = Unit
        override fun hideLoading() = Unit
        override fun registerListener(category: app.tracker.data.AttributeCategory) = Unit
        override fun syncLocaleLanguage() = Unit
        override fun onDestroy() = Unit
    }

    override fun onCreate() {
        super.onCreate()
        com.facebook.drawee.backends.pipeline.Fresco.initialize(this)
    }

    override fun androidInjector() = AndroidInjector<Any> { target ->
        when (target) {
            is com.fenletia.jfw2.ui.menu.top.MenuTopFragment -> {
                target.analyticsDispatcher = analytics
                target.viewModelFactory = app.viewmodel.ViewModelFactory(mapOf<Class<out androidx.lifecycle.ViewModel>,
                        javax.inject.Provider<androidx.lifecycle.ViewModel>>(com.fenletia.jfw2.ui.menu.top.TopMenuViewModel::class.java to
                        javax.inject.Provider { com.fenletia.jfw2.ui.menu.top.TopMenuViewModel(store, SharedStore(bus), idle, idle, analytics) }))
            }
            is ConnectionHistoryActivity -> {
                target.analyticsDispatcher = analytics
                target.viewModel = HistoryViewModel(store, ConnectionHistoryPresenter(bus, history, accessPoints))
            }
        }
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = MenuScreensTestApp::class)
class MenuScreensTest {
    private val app = org.robolectric.RuntimeEnvironment.getApplication() as MenuScreensTestApp

    private fun master(id: Int, ssid: String) = RealmSSIDMaster.buildFrom(RealmAccessPointRepository.SSIDMaster(
            id, ssid, null, ServiceCategory.CAFE_RESTAURANT, listOf(RegionCategory.KANTO), "icon$id", false, SecurityMode.NONE,
            true, null, 1, null, emptyList(), false, null, null, null, true, SSIDAuthDefaultMode.ON, null, null))

    @org.junit.After
    fun clearStore() {
        app.history.clearHistory().blockingAwait()
        app.accessPoints.replaceSsidMastersAndCleanup(emptyList(), true).blockingAwait()
    }

    @Test
    fun connectionHistoryListsTheSavedConnectionsLatestFirst() {
        app.history.clearHistory().blockingAwait()
        app.accessPoints.replaceSsidMastersAndCleanup(listOf(master(1, "Cafe_Free"), master(2, "airport_wifi")), true).blockingAwait()
        app.history.saveHistory(1, null).blockingGet()
        app.now = 2_000L
        app.history.saveHistory(2, null).blockingGet()

        val activity = Robolectric.buildActivity(ConnectionHistoryActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(activity.getString(R.string.menu_top_internet_connection_history), activity.title)
        val root = activity.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0)
        val list = androidx.databinding.DataBindingUtil.getBinding<SimpleListBinding>(root)!!.recyclerView
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        assertEquals(2, list.adapter!!.itemCount)
        val texts = (0 until list.childCount).flatMap { i -> allTexts(list.getChildAt(i)) }
        assertEquals(true, texts.indexOf("airport_wifi") in 0 until texts.indexOf("Cafe_Free"))
        assertEquals(listOf<Any?>(AnalyticsEvent.CONNECTION_HISTORY), app.analytics.events)
    }

    @Test
    fun theMenuOpensConnectionHistoryWithTheSavedEntries() {
        app.accessPoints.replaceSsidMastersAndCleanup(listOf(master(1, "Cafe_Free")), true).blockingAwait()
        app.history.saveHistory(1, null).blockingGet()
        app.store.profile.accept(option.None)
        app.store.adState.accept(NorleMexAttributeData(null, false, false, false, false, false, false))

        val host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        val menu = com.fenletia.jfw2.ui.menu.top.MenuTopFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, menu).commitNow()
        val list = menu.view!!.findViewById<RecyclerView>(R.id.recycler_view)
        testsupport.await("the menu rows") {
            shadowOf(Looper.getMainLooper()).idle()
            list.adapter!!.itemCount > 0
        }
        list.measure(0, 0); list.layout(0, 0, 1080, 5000)
        val historyRow = (0 until list.childCount).map { list.getChildAt(it) }
            .first { activityText -> allTexts(activityText).contains(host.getString(R.string.menu_top_internet_connection_history)) }
        historyRow.performClick()

        val opened = shadowOf(host).nextStartedActivity
        assertEquals(ConnectionHistoryActivity::class.java.name, opened.component!!.className)
        val history = Robolectric.buildActivity(ConnectionHistoryActivity::class.java, opened).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val root = history.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0)
        val rows = androidx.databinding.DataBindingUtil.getBinding<SimpleListBinding>(root)!!.recyclerView
        rows.measure(0, 0); rows.layout(0, 0, 1080, 1920)
        assertEquals(1, rows.adapter!!.itemCount)
        assertEquals(true, (0 until rows.childCount).flatMap { allTexts(rows.getChildAt(it)) }.contains("Cafe_Free"))
    }

    private fun allTexts(view: android.view.View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { allTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
