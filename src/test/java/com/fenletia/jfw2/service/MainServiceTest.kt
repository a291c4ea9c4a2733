package com.fenletia.jfw2.service

import android.Manifest
import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.DhcpInfo
import android.net.NetworkInfo
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import api2.ApiClientHolder
import api2.MoshiProvider
import api2.RetrofitFactory
import app.config.DeviceInfo
import app.config.SystemClock2
import app.connection.ConnectionAuthCloudApRepository
import app.connection.WifiAuthPresenter
import app.content.ContentVersionStore
import app.lifecycle.ActionBus
import app.location.event.AuthorizationUseCase
import app.location.event.EventSender
import app.location.event.FirebaseAddingNetworkSuggestionEvent
import app.location.event.OtherEventType
import io.reactivex.disposables.Disposables
import wifi.ConnectedSsid
import app.login.ConnectionRepository
import app.mapdata.MapDbPresenter
import app.model.AuthEndpointRecord
import app.registration.UserRegistrationRepository
import app.repository.MemberRepositoryImpl
import app.settings.WifiSecurityChecker
import app.support.AlarmScheduler
import app.wifi.state.HomePresenter
import appcore.Destroyable
import authorization.LatestAuthorizationActionCreator
import backend.BackendServer
import com.chibatching.kotpref.Kotpref
import com.fenletia.jfw2.analytics.FirebaseAnalyticsDispatcher
import com.fenletia.jfw2.model.UserSettings
import com.fenletia.jfw2.model.endpoint.EndpointAuthIdentifierID
import com.fenletia.jfw2.model.user.MemberStatusType
import com.fenletia.jfw2.model.user.RegionType
import com.fenletia.jfw2.notification.Notifier
import com.fenletia.jfw2.realm.RealmProvider
import com.fenletia.jfw2.realm.model.RealmAuthEndpoint
import com.fenletia.jfw2.realm.model.RealmAuthHistory
import com.fenletia.jfw2.realm.model.RealmLatestAuthorization
import com.fenletia.jfw2.realm.model.RealmLegitimateDnsIpAddress
import com.fenletia.jfw2.realm.model.RealmSSIDConfig
import com.fenletia.jfw2.realm.model.RealmSSIDMaster
import com.fenletia.jfw2.realm.model.RealmUsedAccessPoint
import com.fenletia.jfw2.receiver.StartServiceAlarmBroadcastReceiver
import com.fenletia.jfw2.receiver.WifiScanResultAvailableBroadcastReceiver
import com.fenletia.jfw2.receiver.WifiStateBroadcastReceiver
import com.fenletia.jfw2.repository.accesspoint.RealmAccessPointRepository
import com.fenletia.jfw2.repository.authhistory.RealmAuthHistoryRepository
import com.fenletia.jfw2.repository.configuration.SharedPreferenceAppConfigRepository
import com.fenletia.jfw2.repository.connectivity.ApiConnectivityRepository
import com.fenletia.jfw2.repository.latestauthorization.RealmLatestAuthorizationRepository
import com.fenletia.jfw2.repository.map.MapRepositoryImpl
import com.fenletia.jfw2.repository.mobileads.MobileAdsRepositoryImpl
import com.fenletia.jfw2.repository.network.SystemServiceNetworkPropertiesRepository
import com.fenletia.jfw2.repository.throughput.SystemServiceThroughputRepository
import com.fenletia.jw2.R
import com.google.firebase.analytics.FirebaseAnalytics
import com.jakewharton.threetenabp.AndroidThreeTen
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import data.ssid.UsedSsidRepository
import io.reactivex.Completable
import io.reactivex.Single
import io.realm.RealmList
import location.LocationProviderClient
import member.MemberInformation
import member.RegistrationMethod
import member.UserRegistrationRequestBody
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowWifiInfo
import registration.UserRegistrationAttributes
import settings.SettingsRepository
import store.SharedStore
import testsupport.await
import wifiservice.WifiConnectionRepository
import java.lang.reflect.Proxy
import java.net.InetAddress
import app.realm.accesspoint.AccessPointRepositoryImpl
import app.model.CachedAccessPoint

/** The application's part for the engine: its injector hands MainService and the alarm receiver their collaborators. */
class MainServiceTestApp : Application(), HasAndroidInjector {
    val bus = ActionBus()
    val store by lazy { SharedStore(bus) }

    /** The member events the service sends (their sender waits outside the build). */
    val suggestionEvents = mutableListOf<FirebaseAddingNetworkSuggestionEvent?>()
    private val events = object : EventSender {
        override fun sendAction(actionCreator: ConnectedSsid?, eventType: OtherEventType?) = Disposables.empty()
        override fun sendSessionEvent(ssid: ConnectedSsid?, reRegistration: String) = Disposables.empty()
        override fun sendEvent(event: FirebaseAddingNetworkSuggestionEvent?) = Disposables.empty().also { suggestionEvents += event }
    }

    override fun onCreate() {
        super.onCreate()
        AndroidThreeTen.init(this)
    }

    /** The parts the engine's calls do not reach. */
    private inline fun <reified T> unused(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
        if (method.returnType == Completable::class.java) Completable.complete() else Single.never<Any>()
    } as T

    override fun androidInjector() = AndroidInjector<Any> { target ->
        if (target is StartServiceAlarmBroadcastReceiver) {
            target.startServiceAlarmManager = AlarmScheduler()
            target.deviceInfo = DeviceInfo()
            return@AndroidInjector
        }
        val client = ApiClientHolder("test-key").client.value
        val retrofit = RetrofitFactory(this, MoshiProvider().moshi.value, client)()
        val wifiManager = getSystemService(WifiManager::class.java)
        val connectivityManager = getSystemService(ConnectivityManager::class.java)
        val realmProvider = RealmProvider(this)
        val clock = SystemClock2()
        val appConfig = SharedPreferenceAppConfigRepository(this, getSharedPreferences("app_config", 0))
        val accessPoints = RealmAccessPointRepository(wifiManager, realmProvider)
        val members = MemberRepositoryImpl(realmProvider)
        val analytics = FirebaseAnalyticsDispatcher(FirebaseAnalytics.getInstance(this))
        val mapDb = MapDbPresenter(this, bus, MapRepositoryImpl(this, retrofit, client, realmProvider), MobileAdsRepositoryImpl(this))
        val evilTwins = WifiSecurityChecker(wifiManager, connectivityManager, realmProvider, DeviceInfo())
        val latestAuthorizations = RealmLatestAuthorizationRepository(realmProvider, clock)
        val presenter = WifiAuthPresenter(
            connectivityManager, mapDb, analytics, bus, LocationProviderClient(this), clock, DeviceInfo(), accessPoints,
            RealmAuthHistoryRepository(realmProvider, clock), appConfig, evilTwins, unused<ConnectionAuthCloudApRepository>(),
            ConnectionRepository(this, retrofit, retrofit, client, wifiManager, connectivityManager, DeviceInfo()),
            ApiConnectivityRepository(this, DeviceInfo(), realmProvider, client), ContentVersionStore(this, realmProvider),
            unused<SettingsRepository>(), latestAuthorizations, members,
            SystemServiceThroughputRepository(this, client, appConfig, wifiManager, connectivityManager),
            AccessPointRepositoryImpl(realmProvider, clock), UsedSsidRepository(realmProvider, clock),
            WifiConnectionRepository(wifiManager, connectivityManager),
            object : Destroyable { override fun onDestroy() {} }
        )
        with(target as MainService) {
            this.wifiManager = wifiManager
            this.connectivityManager = connectivityManager
            wifiActionCreator = presenter
            accessPointActionCreator = HomePresenter(bus, accessPoints,
                SystemServiceNetworkPropertiesRepository(this@MainServiceTestApp, connectivityManager, OkHttpClient(), accessPoints),
                UsedSsidRepository(realmProvider, clock), MobileAdsRepositoryImpl(this@MainServiceTestApp), clock)
            latestAuthorizationActionCreator = LatestAuthorizationActionCreator(bus, latestAuthorizations)
            accessPointRepository = accessPoints
            sharedStore = store
            notifier = Notifier(this@MainServiceTestApp, getSystemService(NotificationManager::class.java))
            authorizationUseCase = AuthorizationUseCase(analytics, members, evilTwins, LocationProviderClient(this@MainServiceTestApp),
                ContentVersionStore(this@MainServiceTestApp, realmProvider), mapDb)
            eventSender = events
            this.clock = clock
            wifiScanResultAvailableBroadcastReceiver = WifiScanResultAvailableBroadcastReceiver(wifiManager, presenter)
            wifiStateBroadcastReceiver = WifiStateBroadcastReceiver(wifiManager, connectivityManager, presenter)
        }
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = MainServiceTestApp::class)
class MainServiceTest {
    private val app = RuntimeEnvironment.getApplication() as MainServiceTestApp
    private val context: Context = app.also { Kotpref.init(it); UserSettings.clear() }
    private val server = BackendServer.start(port = 18080)
    private val wifiManager = context.getSystemService(WifiManager::class.java)
    private val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
    private val realmProvider = RealmProvider(context).also { provider ->
        provider.get().use { realm ->
            realm.executeTransaction {
                it.delete(RealmSSIDMaster::class.java)
                it.delete(RealmSSIDConfig::class.java)
                it.delete(RealmAuthHistory::class.java)
                it.delete(RealmLegitimateDnsIpAddress::class.java)
                // A stored authorization of the spot makes the service wait out the check interval first.
                it.delete(RealmLatestAuthorization::class.java)
                // The access points an earlier test used are what the evil-twin check compares the spot with.
                it.delete(RealmUsedAccessPoint::class.java)
                it.delete(CachedAccessPoint::class.java)
            }
        }
    }
    private val history = RealmAuthHistoryRepository(realmProvider, SystemClock2())
    private val spot = "TOWN_FREE_WIFI"

    init {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    private var service: org.robolectric.android.controller.ServiceController<MainService>? = null

    /** The service ends with its test, so none of its streams or timers outlives it. */
    @After
    fun stop() {
        service?.destroy()
        server.close()
    }

    /** The managed SSID (master 201), an open network whose one endpoint of [authTypeCd] is at [path] of the backend. */
    private fun managedSpot(authTypeCd: Int, path: String) = realmProvider.get().use { realm ->
        realm.executeTransaction {
            it.insertOrUpdate(RealmAuthEndpoint(7, server.url(path)))
            it.insertOrUpdate(RealmSSIDMaster(id = 201, ssid = spot, endpointRecords = RealmList(AuthEndpointRecord(authTypeCd, 7))))
        }
    }

    /** A confirmed member registered through the app's own call, kept as the app keeps it. */
    private fun member(password: String? = null) {
        val retrofit = RetrofitFactory(context, MoshiProvider().moshi.value, ApiClientHolder("test-key").client.value)()
        val uuid = "7d1c5a0e-3b8f-4c52-9e1a-2f6b4d8c0a13"
        val attributes = UserRegistrationAttributes(null, null, 1, RegistrationMethod.MAIL, null,
            listOf(RegionType.ZENKOKU), uuid, null, 0, null, null, null, null, null)
        val credentials = UserRegistrationRepository(retrofit)
            .register(UserRegistrationRequestBody("engine@example.com", attributes)).blockingGet()
        server.confirmMember(credentials.loginId)
        MemberRepositoryImpl(realmProvider).saveMember(MemberInformation(uuid, MemberStatusType.REGULAR,
            credentials.loginId, password ?: credentials.password, listOf(RegionType.ZENKOKU))).blockingGet()
    }

    /** Starts the service and waits until it has read the SSID masters and the managed SSIDs. */
    private fun startService(): MainService {
        // An earlier test's authorization may still be finishing on a background thread: let it land, then clear
        // what it stored (a stored authorization makes the service wait out the check interval).
        Thread.sleep(300)
        realmProvider.get().use { realm ->
            realm.executeTransaction {
                it.delete(RealmLatestAuthorization::class.java)
                it.delete(RealmUsedAccessPoint::class.java)
                it.delete(CachedAccessPoint::class.java)
            }
        }
        val controller = Robolectric.buildService(MainService::class.java).create().also { service = it }
        await("the SSID lists") { app.store.accessPoints.value != null && app.store.managedSsids.value != null }
        // The service subscribes its connection-state pipeline on the io scheduler, and the shared connection state
        // replays nothing to a late subscriber: the device joins a network only once that subscription has landed.
        Thread.sleep(200)
        return controller.get()
    }

    private fun networkState(state: NetworkInfo.State) = context.sendBroadcast(Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION)
        .putExtra(WifiManager.EXTRA_NETWORK_INFO, ShadowNetworkInfo.newInstance(
            if (state == NetworkInfo.State.CONNECTED) NetworkInfo.DetailedState.CONNECTED else NetworkInfo.DetailedState.DISCONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, state)))

    /** The device joins the spot, whose DHCP names this machine's DNS server. */
    private fun joinSpot() {
        shadowOf(wifiManager).setConnectionInfo(ShadowWifiInfo.newInstance().also {
            shadowOf(it).setSSID(spot)
            shadowOf(it).setBSSID("00:11:22:33:44:55")
            shadowOf(it).setInetAddress(InetAddress.getByName("192.168.0.10"))
        })
        shadowOf(wifiManager).setDhcpInfo(DhcpInfo().apply { dns1 = 0x0100007F })
        networkState(NetworkInfo.State.CONNECTED)
    }

    private fun scanResult(ssid: String, level: Int) = ScanResult().apply { SSID = ssid; BSSID = "00:11:22:33:44:55"; this.level = level }

    @Test
    fun scannedManagedSsidIsSuggestedToThePlatform() {
        managedSpot(EndpointAuthIdentifierID.GIGARAKU.value, "wispr/login")
        startService()
        networkState(NetworkInfo.State.DISCONNECTED)
        shadowOf(wifiManager).setScanResults(listOf(scanResult("CAFE_WIFI", -40), scanResult(spot, -60)))

        context.sendBroadcast(Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION))

        await("a network suggestion") { app.suggestionEvents.isNotEmpty() }
        assertEquals(listOf(spot), wifiManager.networkSuggestions.map { it.ssid })
        assertEquals(false, app.suggestionEvents.single()!!.isDivided)
    }

    @Test
    fun joiningAManagedSpotLogsInKeepsHistoryAndNotifiesTheStart() {
        member()
        managedSpot(EndpointAuthIdentifierID.OTHER.value, "connection/start")
        server.closePortal()
        startService()

        joinSpot()

        await("the communication start notice") { notifications.allNotifications.isNotEmpty() }
        assertEquals(context.getString(R.string.notification_communication_start_title, spot),
            shadowOf(notifications.allNotifications.single()).contentTitle)
        assertEquals(listOf(201), history.loadHistory().blockingGet().map { it.ssidMasterId })
    }

    @Test
    fun refusedLoginIsNotifiedAsAnUnknownAccount() {
        member(password = "wrong")
        managedSpot(EndpointAuthIdentifierID.OTHER.value, "connection/start")
        server.closePortal()
        startService()

        joinSpot()

        await("the refusal notice") { notifications.allNotifications.isNotEmpty() }
        assertEquals(context.getString(R.string.notification_account_not_found_title),
            shadowOf(notifications.allNotifications.single()).contentTitle)
    }

    @Test
    fun restartAlarmStartsTheServiceItsTypeNamesAndSetsTheNextAlarm() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)

        StartServiceAlarmBroadcastReceiver().onReceive(context, Intent().putExtra("Type", 1))

        assertEquals(MainService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        val alarm = shadowOf(context.getSystemService(AlarmManager::class.java)).nextScheduledAlarm!!
        assertEquals(AlarmManager.RTC, alarm.type)
        assertTrue(alarm.triggerAtTime % 3_600_000L == 0L)
    }
}
