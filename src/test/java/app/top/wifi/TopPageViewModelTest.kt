package app.top.wifi

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import androidx.test.core.app.ApplicationProvider
import api2.ApiClientHolder
import api2.MoshiProvider
import api2.RetrofitFactory
import app.action.ListContract
import app.config.Clock
import app.config.SystemClock2
import app.content.ContentVersionStore
import app.dashboard.DashboardViewModel
import app.lifecycle.ActionBus
import app.lifecycle.ActivityCounter
import app.lifecycle.LifecycleProvider
import app.lifecycle.ZeroCountWatcher
import app.mapdata.MapDbPresenter
import app.repository.MemberRepositoryImpl
import app.wifi.state.HomePresenter
import app.wifi.suggest.WifiSuggestPresenter
import com.chibatching.kotpref.Kotpref
import com.fenletia.jfw2.analytics.FirebaseAnalyticsDispatcher
import com.fenletia.jfw2.model.RegionCategory
import com.fenletia.jfw2.model.SecurityMode
import com.fenletia.jfw2.model.ServiceCategory
import com.fenletia.jfw2.model.UserSettings
import com.fenletia.jfw2.model.accesspoint.SSIDAuthDefaultMode
import com.fenletia.jfw2.realm.RealmProvider
import com.fenletia.jfw2.realm.model.RealmSSIDMaster
import com.fenletia.jfw2.repository.accesspoint.RealmAccessPointRepository
import com.fenletia.jfw2.repository.authhistory.RealmAuthHistoryRepository
import com.fenletia.jfw2.repository.configuration.SharedPreferenceAppConfigRepository
import com.fenletia.jfw2.repository.map.MapRepositoryImpl
import com.fenletia.jfw2.repository.mobileads.MobileAdsRepositoryImpl
import com.fenletia.jfw2.repository.network.SystemServiceNetworkPropertiesRepository
import com.fenletia.jfw2.ui.top.recently.SsidToggleItem
import com.fenletia.jfw2.util.LocationLogManager
import com.google.firebase.analytics.FirebaseAnalytics
import data.ssid.UsedSsidRepository
import location.LocationProviderClient
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlarmManager
import settings.SettingsRepository
import store.SharedStore
import testsupport.await
import wifiservice.WifiConnectionRepository
import io.reactivex.Single
import java.lang.reflect.Proxy
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class TopPageViewModelTest {

    private fun master(id: Int, ssid: String) = RealmSSIDMaster.buildFrom(RealmAccessPointRepository.SSIDMaster(
            id, ssid, null, ServiceCategory.CAFE_RESTAURANT, listOf(RegionCategory.KANTO), "icon$id", false, SecurityMode.NONE,
            true, null, 1, null, emptyList(), false, null, null, null, true, SSIDAuthDefaultMode.ON, null, null))

    /** Repositories no call of this test reaches. */
    private inline fun <reified T> unused(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ ->
        throw UnsupportedOperationException()
    } as T

    @Test
    fun refreshListsTheManagedSsidsAndTheSwitchIsSaved() {
        val context: Context = ApplicationProvider.getApplicationContext<Context>().also { Kotpref.init(it); UserSettings.clear() }
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val realmProvider = RealmProvider(context)
        val accessPoints = RealmAccessPointRepository(wifiManager, realmProvider)
        accessPoints.replaceSsidMastersAndCleanup(listOf(master(31, "Station_Free"), master(32, "library_wifi")), true).blockingAwait()
        val clock = object : Clock {
            override fun now() = Date(1_000L)
            override fun getSettings() = throw UnsupportedOperationException()
        }
        val network = SystemServiceNetworkPropertiesRepository(context, connectivityManager, OkHttpClient(), accessPoints)
        val members = MemberRepositoryImpl(realmProvider)
        var dailyChecks = 0
        val settings = Proxy.newProxyInstance(SettingsRepository::class.java.classLoader, arrayOf(SettingsRepository::class.java)) { _, m, _ ->
            if (m.name != "checkDailyUpdate") throw UnsupportedOperationException()
            dailyChecks++
            Single.just(Unit)
        } as SettingsRepository
        val bus = ActionBus()
        val shared = SharedStore(bus)
        val dashboard = DashboardViewModel(bus, ZeroCountWatcher(ActivityCounter(LifecycleProvider())))
        val history = RealmAuthHistoryRepository(realmProvider, clock).also { it.clearHistory().blockingAwait() }
        val topPage = WifiSuggestPresenter(context, bus, accessPoints, members, network, history, settings,
                WifiConnectionRepository(wifiManager, connectivityManager),
                SharedPreferenceAppConfigRepository(context, context.getSharedPreferences("top_page_test", Context.MODE_PRIVATE)),
                unused<app.realm.accesspoint.AccessPointRepository>())
        val home = HomePresenter(bus, accessPoints, network, UsedSsidRepository(realmProvider, SystemClock2()),
                MobileAdsRepositoryImpl(context), SystemClock2())
        val retrofit = RetrofitFactory(context, MoshiProvider().moshi.value, ApiClientHolder("test-key").client.value)()
        val map = MapDbPresenter(context, bus, MapRepositoryImpl(context, retrofit, OkHttpClient(), realmProvider), MobileAdsRepositoryImpl(context))
        val locationLog = LocationLogManager(context, members, FirebaseAnalyticsDispatcher(FirebaseAnalytics.getInstance(context)),
                LocationProviderClient(context), ContentVersionStore(context, realmProvider), map)
        var listRefreshed = false
        val permissionConfiguration = object : ListContract {
            override fun refreshList() { listRefreshed = true }
            override fun clearList() = Unit
            override fun onDestroy() = Unit
        }

        val viewModel = TopPageViewModel(context, shared, dashboard, topPage, permissionConfiguration, home, map,
                LocationProviderClient(context), locationLog)
        // Opening the page asks for the permission configuration.
        assertEquals(true, listRefreshed)

        // The device logs in to a managed SSID while the page is open (the engine records it); the refresh the page
        // runs loads every SSID master into the list the recently-used tab reads, and its SSID cells the history.
        await("the first history") { viewModel.connectionHistoryUpdate.value != null }
        history.saveHistory(31, null).blockingGet()
        val ssids = viewModel.ssidUpdate.test()
        val histories = viewModel.connectionHistoryUpdate.test()
        ViewModelRefreshAction(viewModel).invoke(Unit)
        await("the SSID list") { ssids.values().isNotEmpty() }
        assertEquals(setOf("Station_Free", "library_wifi"), ssids.values().last().map { it.ssid }.toSet())
        await("the new connection in the history") { histories.values().last().isNotEmpty() }
        assertEquals(listOf("Station_Free" to true), histories.values().last().map { it.ssid to it.autoConnectionStatus })

        // Turning a row's switch off is saved for that SSID master, and the history shows it off.
        val saved = dashboard.observeLoginPrompt().test()
        viewModel.onRecentlySsidClicked(SsidToggleItem(31, false, null, null))
        await("the saved switch") { saved.values().isNotEmpty() }
        assertEquals(31 to false, saved.values().single().let { it.ssidMasterId to it.autoConnectionAvailable })
        await("the history with the switch off") { histories.values().last().single().autoConnectionStatus == false }

        // A pull to refresh asks for the daily update check once more.
        val checks = dailyChecks
        EmitUnitLambda(viewModel).invoke(true)
        assertEquals(checks + 1, dailyChecks)
    }
}
