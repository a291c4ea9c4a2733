package app.login

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import androidx.test.core.app.ApplicationProvider
import api2.ApiClientHolder
import api2.MoshiProvider
import api2.RetrofitFactory
import app.api.error.SsidMismatchException
import app.config.DeviceInfo
import app.connection.RetryOnErrorPredicate
import app.registration.UserRegistrationRepository
import backend.BackendServer
import com.chibatching.kotpref.Kotpref
import com.fenletia.jfw2.api.error.APIErrorException
import com.fenletia.jfw2.api.error.APIResponseType
import com.fenletia.jfw2.api.connection.ConnectionStartResponse
import com.fenletia.jfw2.model.UserSettings
import com.fenletia.jfw2.model.user.RegionType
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
import wifi.ConnectedSsid
import java.io.IOException
import kotlin.jvm.internal.Ref

@RunWith(RobolectricTestRunner::class)
class PortalLoginTest {
    private val context: Context = ApplicationProvider.getApplicationContext<Context>().also { Kotpref.init(it); UserSettings.clear() }
    private val server = BackendServer.start(port = 18080)
    private val client = ApiClientHolder("test-key").client.value
    private val retrofit = RetrofitFactory(context, MoshiProvider().moshi.value, client)()
    private val wifiManager = context.getSystemService(WifiManager::class.java)
    private val repository = ConnectionRepository(context, retrofit, retrofit, client, wifiManager,
        context.getSystemService(ConnectivityManager::class.java), DeviceInfo())
    private val uuid = "0f8fad5b-d9cb-469f-a165-70867728950e"
    private val spot = ConnectedSsid(0x001122334455L, "TOWN_FREE_WIFI", "001122334455", "192.168.0.10")

    @After
    fun stop() = server.close()

    /** A confirmed member, registered through the app's own registration call. */
    private fun member(): Pair<String, String> {
        val attributes = UserRegistrationAttributes(null, null, 1, RegistrationMethod.MAIL, null,
            listOf(RegionType.ZENKOKU), uuid, null, 0, null, null, null, null, null)
        val credentials = UserRegistrationRepository(retrofit)
            .register(UserRegistrationRequestBody("member@example.com", attributes)).blockingGet()
        server.confirmMember(credentials.loginId)
        return credentials.loginId to credentials.password
    }

    private fun connectTo(ssid: String) =
        shadowOf(wifiManager).setConnectionInfo(ShadowWifiInfo.newInstance().also { shadowOf(it).setSSID(ssid) })

    /** The WISPr login as the auth presenter chains it: check page, member login, then the RADIUS form login. */
    private fun wisprLogin(loginId: String, password: String) = repository.sendRequest(spot)
        .flatMap { loginUrl ->
            repository.authenticate(spot.ssid, spot.decimalBssid, uuid, loginId, password, spot.localIpAddress,
                server.url("wispr/login"), loginUrl as String)
        }
        .flatMap { reply ->
            val (loginUrl, radius) = reply as Pair<*, *>
            val (user, radiusPassword, completeUrl) = radius as Triple<*, *, *>
            repository.registerDevice(loginUrl as String, user as String, radiusPassword as String, completeUrl as String)
        }

    @Test
    fun wisprPortalLoginOpensTheNetworkAndCountsTheConnection() {
        val (loginId, password) = member()
        connectTo(spot.ssid)
        server.closePortal()

        assertEquals(APIResponseType.GIGARAKU_LOGIN_SUCCESS.errorCode, wisprLogin(loginId, password).blockingGet())
        assertEquals(1, server.connectionsToday(loginId))
        // Open now: the check page has no login URL left to parse.
        val error = APIErrorException.getApiErrorException(repository.sendRequest(spot).test().errors().single())
        assertEquals(APIResponseType.PARSE_ERROR, error.responseType)
    }

    @Test
    fun wisprLoginFailuresCarryTheirErrorType() {
        val (loginId, _) = member()
        server.closePortal()
        connectTo("OTHER_SPOT")
        assertTrue(runCatching { repository.sendRequest(spot) }.exceptionOrNull() is SsidMismatchException)

        connectTo(spot.ssid)
        val error = wisprLogin(loginId, "wrong").test().errors().single() as APIErrorException
        assertEquals(APIResponseType.GIGARAKU_LOGIN_FAILED, error.responseType)
        assertEquals(0, server.connectionsToday(loginId))
    }

    @Test
    fun stationLoginStartsATaskThatPollsUntilConnected() {
        val (loginId, password) = member()
        val start = repository.fetchEndpoint(spot.ssid, spot.decimalBssid, uuid, loginId, password,
            spot.localIpAddress, server.url("hikari/start")).blockingGet() as Triple<*, *, *>
        assertEquals(APIResponseType.HIKARI_ST_REPEAT, start.first)

        val taskId = start.second as String
        assertEquals(APIResponseType.HIKARI_ST_REPEAT, repository.fetchPage(taskId).blockingGet())
        assertEquals(APIResponseType.HIKARI_ST_SUCCESS, repository.fetchPage(taskId).blockingGet())

        val refused = repository.fetchEndpoint(spot.ssid, spot.decimalBssid, uuid, loginId, "wrong",
            spot.localIpAddress, server.url("hikari/start")).test().errors().single() as APIErrorException
        assertEquals(APIResponseType.HIKARI_ST_LOGIN_FAILED, refused.responseType)
    }

    @Test
    fun connectionStartCountsTheDayUntilItsLimit() {
        val (loginId, password) = member()
        fun start() = repository.fetchDispatcher(spot.ssid, spot.decimalBssid, uuid, loginId, password,
            spot.localIpAddress, server.url("connection/start"))
        val first = start().blockingGet() as Pair<*, *>
        assertEquals(APIResponseType.SUCCESS, first.first)
        assertEquals(1, (first.second as ConnectionStartResponse).connectionInDay)
        repeat(4) { start().blockingGet() }

        val over = start().test().errors().single() as APIErrorException
        assertEquals(APIResponseType.CONNECTION_COUNT_OVER, over.responseType)
        assertEquals(5, server.connectionsToday(loginId))
    }

    @Test
    fun loginIsRetriedOnlyForTransientErrorsAndAtMostFourTimes() {
        val dns = Ref.ObjectRef<String>().apply { element = "192.168.0.1" }
        val retry = RetryOnErrorPredicate(dns)
        val timeout = APIErrorException(APIResponseType.TIMEOUT.errorCode)

        assertTrue(retry(0, timeout))
        assertEquals("", dns.element)
        assertTrue(retry(3, IOException("reset")))
        assertEquals(false, retry(4, timeout))
        assertEquals(false, retry(0, APIErrorException(APIResponseType.GIGARAKU_LOGIN_FAILED.errorCode)))
        assertEquals(false, retry(0, SsidMismatchException(spot.ssid, "OTHER_SPOT")))
    }
}
