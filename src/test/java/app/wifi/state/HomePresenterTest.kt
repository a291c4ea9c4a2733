package app.wifi.state

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import androidx.test.core.app.ApplicationProvider
import app.config.InternetConnectionType
import app.config.SystemClock2
import app.lifecycle.ActionBus
import com.fenletia.jfw2.model.RegionCategory
import com.fenletia.jfw2.model.SecurityMode
import com.fenletia.jfw2.model.ServiceCategory
import com.fenletia.jfw2.model.accesspoint.SSIDAuthDefaultMode
import com.fenletia.jfw2.realm.RealmProvider
import com.fenletia.jfw2.realm.model.RealmSSIDMaster
import com.fenletia.jfw2.repository.accesspoint.RealmAccessPointRepository
import com.fenletia.jfw2.repository.mobileads.MobileAdsRepositoryImpl
import com.fenletia.jfw2.repository.network.SystemServiceNetworkPropertiesRepository
import data.ssid.UsedSsidRepository
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import store.SharedStore

@RunWith(RobolectricTestRunner::class)
class HomePresenterTest {

    private fun master(id: Int, ssid: String) = RealmSSIDMaster.buildFrom(RealmAccessPointRepository.SSIDMaster(
            id, ssid, null, ServiceCategory.CAFE_RESTAURANT, listOf(RegionCategory.KANTO), "icon$id", false, SecurityMode.NONE,
            true, null, 1, null, emptyList(), false, null, null, null, true, SSIDAuthDefaultMode.ON, null, null))

    @Test
    fun settingsStateReachesTheSharedStore() {
        val context: Context = ApplicationProvider.getApplicationContext()
        val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val realmProvider = RealmProvider(context)
        val accessPoints = RealmAccessPointRepository(wifiManager, realmProvider)
        accessPoints.replaceSsidMastersAndCleanup(listOf(master(11, "Cafe_Free"), master(12, "airport_wifi")), true).blockingAwait()
        val bus = ActionBus()
        val store = SharedStore(bus)
        val presenter: SettingsView = HomePresenter(bus, accessPoints,
                SystemServiceNetworkPropertiesRepository(context, connectivityManager, OkHttpClient(), accessPoints),
                UsedSsidRepository(realmProvider, SystemClock2()), MobileAdsRepositoryImpl(context), SystemClock2())

        val managed = store.managedSsids.test()
        val type = store.internetConnectionType.test()
        presenter.hideLoading()
        presenter.showMessage(null)
        managed.awaitCount(1)
        // A master without a saved setting reads as auto-connect on (ids no other test saves a setting for).
        assertEquals(setOf("Cafe_Free" to true, "airport_wifi" to true), managed.values()[0].map { it.ssid to it.autoConnectionAvailable }.toSet())
        assertEquals(InternetConnectionType.NONE, type.values().single().first)
    }
}
