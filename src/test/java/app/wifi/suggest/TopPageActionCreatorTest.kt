package app.wifi.suggest

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import androidx.test.core.app.ApplicationProvider
import app.config.Clock
import app.config.FilterCondition
import app.dashboard.DashboardViewModel
import app.lifecycle.ActionBus
import app.lifecycle.ActivityCounter
import app.lifecycle.LifecycleProvider
import app.lifecycle.ZeroCountWatcher
import app.repository.MemberRepositoryImpl
import app.wifi.ManagedSsidInfo
import com.fenletia.jfw2.model.RegionCategory
import com.fenletia.jfw2.model.SecurityMode
import com.fenletia.jfw2.model.ServiceCategory
import com.fenletia.jfw2.model.accesspoint.SSIDAuthDefaultMode
import com.fenletia.jfw2.realm.RealmProvider
import com.fenletia.jfw2.realm.model.RealmSSIDMaster
import com.fenletia.jfw2.repository.accesspoint.RealmAccessPointRepository
import com.fenletia.jfw2.repository.authhistory.RealmAuthHistoryRepository
import com.fenletia.jfw2.repository.configuration.SharedPreferenceAppConfigRepository
import com.fenletia.jfw2.repository.network.SystemServiceNetworkPropertiesRepository
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.LocalDate
import settings.SettingsRepository
import store.SharedStore
import wifiservice.WifiConnectionRepository
import java.util.Date
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class TopPageActionCreatorTest {

    private fun master(id: Int, ssid: String, region: RegionCategory) = RealmSSIDMaster.buildFrom(RealmAccessPointRepository.SSIDMaster(
            id, ssid, null, ServiceCategory.CAFE_RESTAURANT, listOf(region), "icon$id", false, SecurityMode.NONE,
            true, null, 1, null, emptyList(), false, null, null, null, true, SSIDAuthDefaultMode.ON, null, null))

    /** The date and used-access-point repositories: no call of this test reaches them. */
    private val unusedSettings = object : SettingsRepository {
        override fun clearTermAgreements() = throw UnsupportedOperationException()
        override fun saveLastUpdateDate(lastUpdateDate: String) = throw UnsupportedOperationException()
        override fun getLastUpdateDate() = throw UnsupportedOperationException()
        override fun getTermStatus() = throw UnsupportedOperationException()
        override fun clearWifiSettings() = throw UnsupportedOperationException()
        override fun checkDailyUpdate() = throw UnsupportedOperationException()
    }
    private val unusedUsedAccessPoints = object : app.realm.accesspoint.AccessPointRepository {
        override fun observeAccessPoint(authStatus: app.connection.WifiAuthPresenter.WifiAuthorizationStatusFlag?, ssidMasterId: Int, bssid: String) = throw UnsupportedOperationException()
        override fun reset() = throw UnsupportedOperationException()
    }

    @Test
    fun filteredListAndSavedSwitchReachTheStores() {
        val context: Context = ApplicationProvider.getApplicationContext()
        val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val clock = object : Clock {
            override fun now() = Date(1_000L)
            override fun getSettings(): LocalDate = LocalDate.of(2024, 1, 1)
        }
        val realmProvider = RealmProvider(context)
        val accessPoints = RealmAccessPointRepository(wifiManager, realmProvider)
        accessPoints.replaceSsidMastersAndCleanup(listOf(master(1, "Cafe_Free", RegionCategory.KANTO),
                master(2, "airport_wifi", RegionCategory.KANSAI)), true).blockingAwait()

        val bus = ActionBus()
        val dashboard = DashboardViewModel(bus, ZeroCountWatcher(ActivityCounter(LifecycleProvider())))
        val shared = SharedStore(bus)
        val creator: TopPageActionCreator = WifiSuggestPresenter(context, bus, accessPoints, MemberRepositoryImpl(realmProvider),
                SystemServiceNetworkPropertiesRepository(context, connectivityManager, OkHttpClient(), accessPoints),
                RealmAuthHistoryRepository(realmProvider, clock), unusedSettings,
                WifiConnectionRepository(wifiManager, connectivityManager),
                SharedPreferenceAppConfigRepository(context, context.getSharedPreferences("test", Context.MODE_PRIVATE)),
                unusedUsedAccessPoints)

        // The all-SSID list: the filter's region selects the cells, every master reaches the shared store.
        val cells = dashboard.observeAlerts().test()
        val all = shared.accessPoints.test()
        creator.updateFilter(FilterCondition(listOf(RegionCategory.KANTO), emptyList()))
        creator.fetchAllAccessPoints()
        cells.awaitCount(1)
        all.awaitCount(1)
        assertEquals(listOf("Cafe_Free" to true), cells.values()[0].get().map { it.ssid to it.isAutoConnectionAvailable })
        assertEquals(setOf("Cafe_Free", "airport_wifi"), all.values()[0].map { it.ssid }.toSet())

        // Turning the switch off is saved, announced to the screens and copied into the list shown.
        val prompt = dashboard.observeLoginPrompt().test()
        creator.saveManagedSsidInfo(object : ManagedSsidInfo {
            override val ssidMasterId = 1
            override val autoConnectionAvailable = false
            override val lastConnectionCountOverDate: Date? = null
            override val expiryDate: Date? = null
        })
        prompt.awaitCount(1)
        cells.awaitCount(2)
        assertEquals(1, prompt.values().single().ssidMasterId)
        assertEquals(false, cells.values()[1].get().single().isAutoConnectionAvailable)
        val stored = accessPoints.getAccessPointByBssid(FilterCondition(listOf(RegionCategory.KANTO), emptyList()))
                .timeout(5, TimeUnit.SECONDS).blockingGet()
        assertEquals(false, stored.single().isAutoConnectionAvailable)
    }
}
