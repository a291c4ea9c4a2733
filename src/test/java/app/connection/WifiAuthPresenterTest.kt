package app.connection

import android.content.Context
import android.net.ConnectivityManager
import android.net.DhcpInfo
import android.net.wifi.WifiManager
import androidx.test.core.app.ApplicationProvider
import api2.ApiClientHolder
import api2.MoshiProvider
import api2.RetrofitFactory
import app.config.DeviceInfo
import app.config.SystemClock2
import app.content.ContentVersionStore
import app.flux.FluxAction
import app.lifecycle.ActionBus
import app.login.ConnectionRepository
import app.mapdata.MapDbPresenter
import app.model.AuthEndpointRecord
import app.registration.UserRegistrationRepository
import app.repository.MemberRepositoryImpl
import app.settings.WifiSecurityChecker
import com.fenletia.jfw2.util.LocationLogManager
import backend.BackendServer
import com.chibatching.kotpref.Kotpref
import com.fenletia.jfw2.analytics.FirebaseAnalyticsDispatcher
import com.fenletia.jfw2.api.error.APIResponseType
import com.fenletia.jfw2.model.UserSettings
import com.fenletia.jfw2.model.endpoint.EndpointAuthIdentifierID
import com.fenletia.jfw2.model.user.MemberStatusType
import com.fenletia.jfw2.model.user.RegionType
import com.fenletia.jfw2.realm.RealmProvider
import com.fenletia.jfw2.realm.model.RealmAuthEndpoint
import com.fenletia.jfw2.realm.model.RealmAuthHistory
import com.fenletia.jfw2.realm.model.RealmLegitimateDnsIpAddress
import com.fenletia.jfw2.realm.model.RealmUsedAccessPoint
import com.fenletia.jfw2.realm.model.RealmSSIDMaster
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
import io.realm.RealmList
import location.LocationProviderClient
import member.MemberInformation
import member.RegistrationMethod
import member.UserRegistrationRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWifiInfo
import registration.UserRegistrationAttributes
import settings.SettingsRepository
import wifi.ConnectedSsid
import wifiservice.WifiConnectionRepository
import java.lang.reflect.Proxy
import app.realm.accesspoint.AccessPointRepositoryImpl

@RunWith(RobolectricTestRunner::class)
class WifiAuthPresenterTest {
    private val context: Context = ApplicationProvider.getApplicationContext<Context>().also { Kotpref.init(it); UserSettings.clear() }
    private val server = BackendServer.start(port = 18080)
    private val client = ApiClientHolder("test-key").client.value
    private val retrofit = RetrofitFactory(context, MoshiProvider().moshi.value, client)()
    private val wifiManager = context.getSystemService(WifiManager::class.java)
    private val connectivityManager = context.getSystemService(ConnectivityManager::class.java)
    private val realmProvider = RealmProvider(context).also { provider ->
        provider.get().use { realm ->
            realm.executeTransaction {
                it.delete(RealmAuthHistory::class.java)
                it.delete(RealmLegitimateDnsIpAddress::class.java)
                it.delete(RealmUsedAccessPoint::class.java)
            }
        }
    }
    private val clock = SystemClock2()
    private val bus = ActionBus()
    private val actions = mutableListOf<FluxAction>().also { list -> bus.events.subscribe { list += it } }
    private val history = RealmAuthHistoryRepository(realmProvider, clock)
    private val members = MemberRepositoryImpl(realmProvider)
    private val appConfig = SharedPreferenceAppConfigRepository(context, context.getSharedPreferences("app_config", 0))
    private val spot = ConnectedSsid(0x001122334455L, "TOWN_FREE_WIFI", "001122334455", "192.168.0.10")

    /** The parts the flow does not call (the date and evil-twin record stores). */
    private inline fun <reified T> unused(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
        if (method.returnType == Completable::class.java) Completable.complete() else Single.never<Any>()
    } as T

    private val presenter = WifiAuthPresenter(
        connectivityManager,
        MapDbPresenter(context, bus, MapRepositoryImpl(context, retrofit, client, realmProvider), MobileAdsRepositoryImpl(context)),
        FirebaseAnalyticsDispatcher(FirebaseAnalytics.getInstance(context)),
        bus,
        LocationProviderClient(context),
        clock,
        DeviceInfo(),
        RealmAccessPointRepository(wifiManager, realmProvider),
        history,
        appConfig,
        WifiSecurityChecker(wifiManager, connectivityManager, realmProvider, DeviceInfo()),
        unused<ConnectionAuthCloudApRepository>(),
        ConnectionRepository(context, retrofit, retrofit, client, wifiManager, connectivityManager, DeviceInfo()),
        ApiConnectivityRepository(context, DeviceInfo(), realmProvider, client),
        ContentVersionStore(context, realmProvider),
        unused<SettingsRepository>(),
        RealmLatestAuthorizationRepository(realmProvider, clock),
        members,
        SystemServiceThroughputRepository(context, client, appConfig, wifiManager, connectivityManager),
        AccessPointRepositoryImpl(realmProvider, clock),
        UsedSsidRepository(realmProvider, clock),
        WifiConnectionRepository(wifiManager, connectivityManager),
        LocationLogManager(context, members, FirebaseAnalyticsDispatcher(FirebaseAnalytics.getInstance(context)),
            LocationProviderClient(context), ContentVersionStore(context, realmProvider),
            MapDbPresenter(context, bus, MapRepositoryImpl(context, retrofit, client, realmProvider), MobileAdsRepositoryImpl(context)))
    )

    @After
    fun stop() = server.close()

    /** A confirmed member registered through the app's own call, kept as the app keeps it. */
    private fun member(password: String? = null) {
        val attributes = UserRegistrationAttributes(null, null, 1, RegistrationMethod.MAIL, null,
            listOf(RegionType.ZENKOKU), "0f8fad5b-d9cb-469f-a165-70867728950e", null, 0, null, null, null, null, null)
        val credentials = UserRegistrationRepository(retrofit)
            .register(UserRegistrationRequestBody("member@example.com", attributes)).blockingGet()
        server.confirmMember(credentials.loginId)
        members.saveMember(MemberInformation("0f8fad5b-d9cb-469f-a165-70867728950e", MemberStatusType.REGULAR,
            credentials.loginId, password ?: credentials.password, listOf(RegionType.ZENKOKU))).blockingGet()
    }

    /** The managed SSID with one endpoint of [authTypeCd] at [path] of the backend. */
    private fun managedSpot(authTypeCd: Int, path: String) = realmProvider.get().use { realm ->
        realm.executeTransaction {
            it.insertOrUpdate(RealmAuthEndpoint(3, server.url(path)))
            it.insertOrUpdate(RealmSSIDMaster(id = 101, ssid = spot.ssid,
                endpointRecords = RealmList(AuthEndpointRecord(authTypeCd, 3))))
        }
    }

    /** The device joins the spot, whose DHCP names this machine's DNS server. */
    private fun connect() {
        shadowOf(wifiManager).setConnectionInfo(ShadowWifiInfo.newInstance().also { shadowOf(it).setSSID(spot.ssid) })
        shadowOf(wifiManager).setDhcpInfo(DhcpInfo().apply { dns1 = 0x0100007F })
    }

    @Test
    fun wisprPortalLoginAuthorizesTheSpotAndKeepsItsHistory() {
        member()
        managedSpot(EndpointAuthIdentifierID.GIGARAKU.value, "wispr/login")
        connect()
        server.closePortal()

        val flag = presenter.authorize(spot).blockingGet().single()

        assertTrue(flag.isConnected)
        assertEquals(APIResponseType.GIGARAKU_LOGIN_SUCCESS.errorCode, flag.apiResponseType)
        assertEquals(EndpointAuthIdentifierID.GIGARAKU, flag.authIdentifierId)
        assertEquals(listOf(101 to APIResponseType.GIGARAKU_LOGIN_SUCCESS.errorCode),
            history.loadHistory().blockingGet().map { it.ssidMasterId to it.status })
        val result = actions.filterIsInstance<AuthResult.Redirect>().single()
        assertTrue(result.secure)
        assertEquals(spot.ssid, result.dns?.ssid)
        assertEquals(1, actions.filterIsInstance<AuthResult.Success>().size)
        val used = realmProvider.get().use { realm ->
            realm.where(RealmUsedAccessPoint::class.java).equalTo("ssidMasterId", 101).findFirst()!!.toAccessPointList().single()
        }
        assertEquals(spot.hexBssid to EndpointAuthIdentifierID.GIGARAKU.value, used.label to used.count)
    }

    @Test
    fun stationLoginPollsItsTaskUntilConnected() {
        member()
        managedSpot(EndpointAuthIdentifierID.HIKARI_STATION.value, "hikari/start")
        connect()
        server.closePortal()

        val flag = presenter.authorize(spot).blockingGet().single()

        assertTrue(flag.isConnected)
        assertEquals(APIResponseType.HIKARI_ST_SUCCESS.errorCode, flag.apiResponseType)
        assertEquals(EndpointAuthIdentifierID.HIKARI_STATION, flag.authIdentifierId)
    }

    @Test
    fun refusedLoginIsKeptWithItsError() {
        member(password = "wrong")
        managedSpot(EndpointAuthIdentifierID.OTHER.value, "connection/start")
        connect()
        server.closePortal()

        val refused = presenter.authorize(spot).blockingGet().single()
        assertEquals(false, refused.isConnected)
        assertEquals(APIResponseType.ACCOUNT_NOT_FOUND.errorCode, refused.apiResponseType)
        assertEquals(server.url("connection/start"), refused.endpoint)
        assertEquals(listOf(APIResponseType.ACCOUNT_NOT_FOUND.errorCode), history.loadHistory().blockingGet().map { it.status })
    }

    @Test
    fun anOpenNetworkNeedsNoLoginAndOtherNetworksAreLeftAlone() {
        member()
        managedSpot(EndpointAuthIdentifierID.GIGARAKU.value, "wispr/login")
        connect()

        val flag = presenter.authorize(spot).blockingGet().single()
        assertTrue(flag.isConnected)
        assertEquals(APIResponseType.INTERNET_CONNECTED.errorCode, flag.apiResponseType)
        assertEquals(0, server.connectionsToday(members.observeMembers().blockingGet().valueOrNull!!.loginId!!))

        assertEquals(emptyList<Any>(), presenter.authorize(spot.copy(ssid = "OTHER_SPOT")).blockingGet())
    }

    @Test
    fun aSpotWhoseDnsIsNotTheOperatorsIsAnEvilTwinAndGetsNoLogin() {
        member()
        managedSpot(EndpointAuthIdentifierID.GIGARAKU.value, "wispr/login")
        realmProvider.get().use { realm ->
            realm.executeTransaction { it.insertOrUpdate(RealmLegitimateDnsIpAddress.build(EndpointAuthIdentifierID.GIGARAKU.value, listOf("10.0.0.1"), false)) }
        }
        connect()
        server.closePortal()

        val flag = presenter.authorize(spot).blockingGet().single()
        assertEquals(false, flag.isConnected)
        assertEquals(APIResponseType.CONNECTION_EVIL_TWIN.errorCode, flag.apiResponseType)
        assertEquals(0, server.connectionsToday(members.observeMembers().blockingGet().valueOrNull!!.loginId!!))
    }
}
