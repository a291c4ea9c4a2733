package com.fenletia.jfw2.receiver

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.os.Looper
import api2.ApiClientHolder
import api2.MoshiProvider
import api2.RetrofitFactory
import app.config.DeviceInfo
import app.config.SystemClock2
import app.connection.AuthResult
import app.connection.ConnectionAuthCloudApRepository
import app.connection.WifiAuthPresenter
import app.content.ContentVersionStore
import app.lifecycle.ActionBus
import app.login.ConnectionRepository
import app.mapdata.MapDbPresenter
import app.realm.accesspoint.AccessPointRepository as UsedAccessPointRepository
import app.repository.MemberRepositoryImpl
import app.settings.WifiSecurityChecker
import com.fenletia.jfw2.util.LocationLogManager
import com.chibatching.kotpref.Kotpref
import com.fenletia.jfw2.analytics.FirebaseAnalyticsDispatcher
import com.fenletia.jfw2.model.UserSettings
import com.fenletia.jfw2.realm.RealmProvider
import com.fenletia.jfw2.repository.accesspoint.RealmAccessPointRepository
import com.fenletia.jfw2.repository.authhistory.RealmAuthHistoryRepository
import com.fenletia.jfw2.repository.configuration.SharedPreferenceAppConfigRepository
import com.fenletia.jfw2.repository.connectivity.ApiConnectivityRepository
import com.fenletia.jfw2.repository.latestauthorization.RealmLatestAuthorizationRepository
import com.fenletia.jfw2.repository.map.MapRepositoryImpl
import com.fenletia.jfw2.repository.mobileads.MobileAdsRepositoryImpl
import com.fenletia.jfw2.repository.throughput.SystemServiceThroughputRepository
import com.google.firebase.analytics.FirebaseAnalytics
import data.ssid.UsedSsidRepository
import io.reactivex.Completable
import io.reactivex.Single
import java.lang.reflect.Proxy
import location.LocationProviderClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowWifiInfo
import settings.SettingsRepository
import wifi.ScannedSsid
import wifiservice.WifiConnectionRepository

@RunWith(RobolectricTestRunner::class)
class WifiReceiversTest {
    private val context: Context = RuntimeEnvironment.getApplication().also { Kotpref.init(it); UserSettings.clear() }
    private val client = ApiClientHolder("test-key").client.value
    private val retrofit = RetrofitFactory(context, MoshiProvider().moshi.value, client)()
    private val wifiManager = context.getSystemService(WifiManager::class.java)
    private val connectivityManager = context.getSystemService(ConnectivityManager::class.java)
    private val realmProvider = RealmProvider(context)
    private val clock = SystemClock2()
    private val bus = ActionBus()
    private val actions = bus.events.test()
    private val appConfig = SharedPreferenceAppConfigRepository(context, context.getSharedPreferences("app_config", 0))

    /** The parts the receivers' calls do not reach. */
    private inline fun <reified T> unused(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
        if (method.returnType == Completable::class.java) Completable.complete() else Single.never<Any>()
    } as T

    private val presenter = WifiAuthPresenter(
        connectivityManager,
        MapDbPresenter(context, bus, MapRepositoryImpl(context, retrofit, client, realmProvider), MobileAdsRepositoryImpl(context)),
        FirebaseAnalyticsDispatcher(FirebaseAnalytics.getInstance(context)),
        bus, LocationProviderClient(context), clock, DeviceInfo(),
        RealmAccessPointRepository(wifiManager, realmProvider),
        RealmAuthHistoryRepository(realmProvider, clock), appConfig,
        WifiSecurityChecker(wifiManager, connectivityManager, realmProvider, DeviceInfo()),
        unused<ConnectionAuthCloudApRepository>(),
        ConnectionRepository(context, retrofit, retrofit, client, wifiManager, connectivityManager, DeviceInfo()),
        ApiConnectivityRepository(context, DeviceInfo(), realmProvider, client),
        ContentVersionStore(context, realmProvider), unused<SettingsRepository>(),
        RealmLatestAuthorizationRepository(realmProvider, clock), MemberRepositoryImpl(realmProvider),
        SystemServiceThroughputRepository(context, client, appConfig, wifiManager, connectivityManager),
        unused<UsedAccessPointRepository>(), UsedSsidRepository(realmProvider, clock),
        WifiConnectionRepository(wifiManager, connectivityManager),
        LocationLogManager(context, MemberRepositoryImpl(realmProvider), FirebaseAnalyticsDispatcher(FirebaseAnalytics.getInstance(context)),
            LocationProviderClient(context), ContentVersionStore(context, realmProvider),
            MapDbPresenter(context, bus, MapRepositoryImpl(context, retrofit, client, realmProvider), MobileAdsRepositoryImpl(context)))
    )

    private fun scanResult(ssid: String, level: Int) = ScanResult().apply { SSID = ssid; BSSID = "00:11:22:33:44:55"; this.level = level }

    @Test
    fun scanResultsReachThePresenterOncePerSsid() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(wifiManager).setScanResults(listOf(scanResult("TOWN_FREE_WIFI", -50), scanResult("TOWN_FREE_WIFI", -80),
            scanResult("", -40), scanResult("RAIL_WIFI", -70)))

        WifiScanResultAvailableBroadcastReceiver(wifiManager, presenter)
            .onReceive(context, Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION))

        actions.awaitCount(1)
        assertEquals(setOf(ScannedSsid("TOWN_FREE_WIFI", -50), ScannedSsid("RAIL_WIFI", -70)),
            (actions.values().single() as AuthResult.ScannedNetworks).scannedSSIDs)
    }

    @Test
    fun aConnectedNetworkIsHandedOnWithItsBssidAndAddress() {
        shadowOf(wifiManager).setConnectionInfo(ShadowWifiInfo.newInstance().also {
            shadowOf(it).setSSID("CAFE_WIFI")
            shadowOf(it).setBSSID("00:11:22:33:44:55")
            shadowOf(it).setInetAddress(java.net.InetAddress.getByName("192.168.0.10"))
        })
        val connected = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        val receiver = WifiStateBroadcastReceiver(wifiManager, connectivityManager, presenter)

        receiver.onReceive(context, Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, connected))
        val ssid = (actions.values().single() as AuthResult.Failure).cause!!
        assertEquals("CAFE_WIFI", ssid.ssid)
        assertEquals(0x001122334455L, ssid.decimalBssid)
        assertEquals("192.168.0.10", ssid.localIpAddress)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
