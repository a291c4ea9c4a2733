package com.fenletia.jfw2.ui.top.melrilix

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import api2.ApiClientHolder
import api2.MoshiProvider
import api2.RetrofitFactory
import app.action.FeaturePresenter
import app.action.ListContract
import app.config.SystemClock2
import app.content.ContentVersionStore
import app.dashboard.DashboardViewModel
import app.lifecycle.ActionBus
import app.lifecycle.ActivityCounter
import app.lifecycle.LifecycleProvider
import app.lifecycle.ZeroCountWatcher
import app.location.event.AnalyticsEvent
import app.mapdata.MapDbPresenter
import app.repository.MemberRepositoryImpl
import app.top.wifi.TopPageViewModel
import app.viewmodel.ViewModelFactory
import app.wifi.state.HomePresenter
import app.wifi.suggest.WifiSuggestPresenter
import com.chibatching.kotpref.Kotpref
import com.fenletia.jfw2.analytics.FirebaseAnalyticsDispatcher
import com.fenletia.jfw2.model.UserSettings
import com.fenletia.jfw2.realm.RealmProvider
import com.fenletia.jfw2.repository.accesspoint.RealmAccessPointRepository
import com.fenletia.jfw2.repository.authhistory.RealmAuthHistoryRepository
import com.fenletia.jfw2.repository.configuration.SharedPreferenceAppConfigRepository
import com.fenletia.jfw2.repository.map.MapRepositoryImpl
import com.fenletia.jfw2.repository.mobileads.MobileAdsRepositoryImpl
import com.fenletia.jfw2.repository.network.SystemServiceNetworkPropertiesRepository
import com.fenletia.jfw2.ui.menu.RecordedEvents
import com.fenletia.jfw2.ui.menu.veldano.VeldaNoActivity
import com.fenletia.jfw2.ui.menu.veldano.VeldaNoViewModel
import com.fenletia.jfw2.ui.top.melrilix.condition.FilterConditionActivity
import com.fenletia.jfw2.ui.top.recently.RecentlySSIDFragment
import com.fenletia.jfw2.util.LocationLogManager
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import data.ssid.UsedSsidRepository
import location.LocationProviderClient
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import settings.SettingsRepository
import store.SharedStore
import testsupport.await
import wifiservice.WifiConnectionRepository
import java.lang.reflect.Proxy
import java.util.Date
import javax.inject.Provider

/**
 * The application's part for the top page's screens, the all-SSID list and the filter screen: one store and action bus,
 * the view models built as the graph builds them, and the analytics sink.
 */
class MapTabTestApp : Application(), HasAndroidInjector {
    val analytics = RecordedEvents()
    private val bus = ActionBus()
    val dashboard by lazy { DashboardViewModel(bus, ZeroCountWatcher(ActivityCounter(LifecycleProvider()))) }
    private val shared by lazy { SharedStore(bus) }
    private val realmProvider by lazy { RealmProvider(this) }
    private val wifiManager by lazy { getSystemService(Context.WIFI_SERVICE) as WifiManager }
    private val connectivityManager by lazy { getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager }
    private val accessPoints by lazy { RealmAccessPointRepository(wifiManager, realmProvider) }
    private val network by lazy { SystemServiceNetworkPropertiesRepository(this, connectivityManager, OkHttpClient(), accessPoints) }
    private val members by lazy { MemberRepositoryImpl(realmProvider) }
    private val appConfig by lazy { SharedPreferenceAppConfigRepository(this, getSharedPreferences("map_tab_test", Context.MODE_PRIVATE)) }
    private val suggest by lazy {
        val clock = object : app.config.Clock {
            override fun now() = Date(1_000L)
            override fun getSettings() = throw UnsupportedOperationException()
        }
        WifiSuggestPresenter(this, bus, accessPoints, members, network,
            RealmAuthHistoryRepository(realmProvider, clock), unused<SettingsRepository>(),
            WifiConnectionRepository(wifiManager, connectivityManager), appConfig,
            unused<app.realm.accesspoint.AccessPointRepository>())
    }

    val topPage: TopPageViewModel by lazy {
        val home = HomePresenter(bus, accessPoints, network, UsedSsidRepository(realmProvider, SystemClock2()),
            MobileAdsRepositoryImpl(this), SystemClock2())
        val retrofit = RetrofitFactory(this, MoshiProvider().moshi.value, ApiClientHolder("test-key").client.value)()
        val map = MapDbPresenter(this, bus, MapRepositoryImpl(this, retrofit, OkHttpClient(), realmProvider), MobileAdsRepositoryImpl(this))
        val locationLog = LocationLogManager(this, members, FirebaseAnalyticsDispatcher(FirebaseAnalytics.getInstance(this)),
            LocationProviderClient(this), ContentVersionStore(this, realmProvider), map)
        val permissions = object : ListContract {
            override fun refreshList() = Unit
            override fun clearList() = Unit
            override fun onDestroy() = Unit
        }
        TopPageViewModel(this, shared, dashboard, suggest, permissions, home, map,
            LocationProviderClient(this), locationLog).also {
            // The app config loads into the store at start, as the Application loads it.
            FeaturePresenter(bus, appConfig).loadData()
        }
    }

    val veldaNo by lazy { VeldaNoViewModel(this, suggest, dashboard, shared) }

    override fun onCreate() {
        super.onCreate()
        Kotpref.init(this)
        UserSettings.clear()
        com.facebook.drawee.backends.pipeline.Fresco.initialize(this)
    }

    override fun androidInjector() = AndroidInjector<Any> { target ->
        val viewModels = ViewModelFactory(mapOf<Class<out ViewModel>, Provider<ViewModel>>(
            TopPageViewModel::class.java to Provider { topPage }, VeldaNoViewModel::class.java to Provider { veldaNo }))
        when (target) {
            is MelriLixFragment -> {
                target.viewModelFactory = viewModels
                target.analyticsDispatcher = analytics
            }
            is RecentlySSIDFragment -> target.viewModelFactory = viewModels
            is VeldaNoActivity -> target.viewModelFactory = viewModels
            is FilterConditionActivity -> {
                target.analyticsDispatcher = analytics
                target.activityStore = dashboard
            }
        }
    }

    private inline fun <reified T> unused(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ ->
        throw UnsupportedOperationException()
    } as T
}

@RunWith(RobolectricTestRunner::class)
@Config(application = MapTabTestApp::class, shadows = [maprenderer.StandInMapView::class])
class MapTabTest {
    private val app = org.robolectric.RuntimeEnvironment.getApplication() as MapTabTestApp

    /** A small map database of the user's language: four spots around one square, one far away. */
    private fun mapDatabase() = testsupport.mapDatabase(app, listOf(
        arrayOf(1, 1, "Fountain", 35.68125, 139.76710),
        arrayOf(2, 2, "Square Gate", 35.68115, 139.76704),
        arrayOf(3, 1, "Clock Tower", 35.68140, 139.76700),
        arrayOf(4, 2, "Far Station", 34.70250, 135.49590)))

    private fun spotNames(fragment: MelriLixFragment) = fragment.recyclerViewAdapter.items
        .filterIsInstance<NearbyAccessPointListAdapter.ListItem.SsidItem>()
        .map { it.item.segment.pinDescription.apDescriptionText }

    private fun openMapTab(): MelriLixFragment {
        mapDatabase()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = MelriLixFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // The map, once ready, opens on its default centre by the fountain.
        await("the spots by the default centre") { spotNames(fragment) == listOf("Fountain") }
        return fragment
    }

    @Test
    fun theListShowsTheNearestSpotsFromTheMapDatabaseNearestFirst() {
        val fragment = openMapTab()

        app.topPage.mapActionCreator.zoomTo(35.68120, 139.76710)
        await("the nearby spots") {
            shadowOf(Looper.getMainLooper()).idle()
            spotNames(fragment).size == 2
        }

        // The short search (7 m) finds the fountain and the gate; the tower and the far station stay out.
        assertEquals(listOf("Fountain", "Square Gate"), spotNames(fragment))
        assertEquals(fragment.getString(com.fenletia.jw2.R.string.wifi_spot_map_list_header, "2"), fragment.binding.mTitleText)
    }

    @Test
    fun withNothingCloseTheWiderSearchFillsTheListAndTheToggleIsTracked() {
        val fragment = openMapTab()

        app.topPage.mapActionCreator.zoomTo(35.68155, 139.76700)
        await("the nearby spots") {
            shadowOf(Looper.getMainLooper()).idle()
            spotNames(fragment) != listOf("Fountain")
        }
        // Nothing lies within 7 m: the 30 m search finds the tower.
        assertEquals(listOf("Clock Tower"), spotNames(fragment))

        fragment.binding.mapListToggle.performClick()
        assertEquals(true, fragment.showMapMode)
        assertEquals(AnalyticsEvent.WIFI_SPOT_MAP, app.analytics.events.last())
    }

    @Test
    fun withLocationGrantedTheToggleShowsTheMapInPlaceOfTheList() {
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
        val fragment = openMapTab()

        fragment.binding.mapListToggle.performClick()
        fragment.binding.executePendingBindings()
        assertEquals(android.view.View.VISIBLE, fragment.binding.mapView.visibility)
        assertEquals(android.view.View.GONE, fragment.binding.recyclerView.visibility)
    }
}
