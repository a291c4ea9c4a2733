package com.fenletia.jfw2.repository.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import androidx.test.core.app.ApplicationProvider
import app.config.InternetConnectionType
import backend.BackendServer
import com.chibatching.kotpref.Kotpref
import com.fenletia.jfw2.api.CustomUAOkHttpClientProvider
import com.fenletia.jfw2.model.UserSettings
import com.fenletia.jfw2.realm.RealmProvider
import com.fenletia.jfw2.repository.accesspoint.RealmAccessPointRepository
import com.fenletia.jfw2.model.SecurityMode
import com.fenletia.jfw2.model.ServiceCategory
import com.fenletia.jfw2.model.accesspoint.SSIDAuthDefaultMode
import com.fenletia.jfw2.realm.model.RealmSSIDConfig
import com.fenletia.jfw2.realm.model.RealmSSIDMaster
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class WifiInternetCheckTest {
    private val context: Context = ApplicationProvider.getApplicationContext<Context>().also { Kotpref.init(it); UserSettings.clear() }

    @Test
    fun wifiBehindThePortalIsBoundAndAnswersConnectedOnTheSuccessPage() {
        val cm = context.getSystemService(ConnectivityManager::class.java)
        val wifi = cm.activeNetwork!!
        shadowOf(cm).setNetworkCapabilities(wifi, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_CAPTIVE_PORTAL)
        })
        val repository = SystemServiceNetworkPropertiesRepository(context, cm,
            CustomUAOkHttpClientProvider(context, "test-key").okHttpClient,
            RealmAccessPointRepository(context.getSystemService(WifiManager::class.java), RealmProvider(context)))

        BackendServer.start(port = 18080).use {
            val result = repository.connect(null).test()
            // The system reports the captive-portal network to the registered request.
            shadowOf(cm).networkCallbacks.toList().forEach { it.onAvailable(wifi) }
            result.awaitTerminalEvent(5, TimeUnit.SECONDS)
            assertEquals(listOf(InternetConnectionType.WIFI), result.values())
        }
        assertEquals(wifi, repository.getNetwork())
        assertEquals(0, shadowOf(cm).networkCallbacks.size)
    }

    @Test
    fun namedConnectReportsTheCountOverOfThatSsid() {
        val cm = context.getSystemService(ConnectivityManager::class.java)
        val wifi = cm.activeNetwork!!
        shadowOf(cm).setNetworkCapabilities(wifi, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })
        val realmProvider = RealmProvider(context)
        val accessPoints = RealmAccessPointRepository(context.getSystemService(WifiManager::class.java), realmProvider)
        accessPoints.replaceSsidMastersAndCleanup(listOf(RealmSSIDMaster.buildFrom(RealmAccessPointRepository.SSIDMaster(
            7, "LOCKED_SPOT", null, ServiceCategory.CAFE_RESTAURANT, emptyList(), "icon7", false, SecurityMode.NONE,
            true, null, 1, null, emptyList(), false, null, null, null, true, SSIDAuthDefaultMode.ON, null, null))), true).blockingAwait()
        realmProvider.getRealm().use { realm -> realm.executeTransaction { it.insertOrUpdate(RealmSSIDConfig.build(7, true, Date(), null)) } }
        val repository = SystemServiceNetworkPropertiesRepository(context, cm,
            CustomUAOkHttpClientProvider(context, "test-key").okHttpClient, accessPoints)

        BackendServer.start(port = 18080).use {
            fun connect(name: String) = repository.connect(name).test().also { result ->
                shadowOf(cm).networkCallbacks.toList().forEach { it.onAvailable(wifi) }
                result.awaitTerminalEvent(5, TimeUnit.SECONDS)
            }.values()
            assertEquals(listOf(InternetConnectionType.WIFI_CONNECTION_COUNT_OVER), connect("LOCKED_SPOT"))
            assertEquals(listOf(InternetConnectionType.WIFI), connect("OTHER_SPOT"))
        }
    }
}
