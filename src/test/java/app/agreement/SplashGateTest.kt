package app.agreement

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Looper
import api2.ApiClientHolder
import api2.MoshiProvider
import api2.RetrofitFactory
import app.config.Clock
import app.config.DeviceInfo
import app.content.ContentRemoteSource
import app.content.ContentVersionStore
import app.dashboard.DashboardViewModel
import app.dispatch.DateRefreshEffect
import app.endpoint.RealmEndpointSource
import app.lifecycle.ActionBus
import app.lifecycle.ActivityCounter
import app.lifecycle.LifecycleProvider
import app.lifecycle.ZeroCountWatcher
import app.mapdata.MapDbPresenter
import app.norlemex.NorleMexViewModel
import app.push.PushPresenter
import app.repository.MemberRepositoryImpl
import app.settings.WifiSecurityChecker
import app.update.UpdateCoordinator
import app.wifi.suggest.WifiSuggestPresenter
import attribute.AttributeStoreImpl
import backend.BackendServer
import com.chibatching.kotpref.Kotpref
import com.fenletia.jw2.R
import jp.valnerio.SdkRig
import pushserver.PushServer
import com.fenletia.jfw2.model.UserSettings
import com.fenletia.jfw2.model.user.MemberStatusType
import com.fenletia.jfw2.model.user.RegionType
import com.fenletia.jfw2.realm.RealmProvider
import app.model.UserCredentials
import com.fenletia.jfw2.repository.accesspoint.RealmAccessPointRepository
import com.fenletia.jfw2.repository.authhistory.RealmAuthHistoryRepository
import com.fenletia.jfw2.repository.configuration.SharedPreferenceAppConfigRepository
import com.fenletia.jfw2.repository.map.MapRepositoryImpl
import com.fenletia.jfw2.repository.mobileads.MobileAdsRepositoryImpl
import com.fenletia.jfw2.repository.network.SystemServiceNetworkPropertiesRepository
import com.github.kittinunf.result.Result
import io.reactivex.rxkotlin.Observables
import member.MemberInformation
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.LocalDate
import settings.SettingsRepositoryImpl
import store.SharedStore
import wifiservice.WifiConnectionRepository
import java.util.Date

/**
 * The splash gate's start-up, as SplashActivity drives its view model: the gate zips status, navigate,
 * loading and showDialog; the connection type from the network check starts the terms load.
 */
@RunWith(RobolectricTestRunner::class)
class SplashGateTest {
    private val backend = BackendServer.start(port = 18080)
    private val context: Context = SdkRig.fresh().also { Kotpref.init(it); UserSettings.clear() }
    private val push = PushServer.start(
        mapOf(context.getString(R.string.pt_service_name) to context.getString(R.string.pt_api_key)), port = 18082)
    private val realm = RealmProvider(context)

    init {
        testsupport.startPushSdk(context)
    }

    @After
    fun stop() {
        backend.close()
        push.close()
    }

    private fun viewModel(): AgreementViewModel {
        val wifi = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val clock = object : Clock {
            override fun now() = Date()
            override fun getSettings(): LocalDate = LocalDate.now()
        }
        val bus = ActionBus()
        val store = DashboardViewModel(bus, ZeroCountWatcher(ActivityCounter(LifecycleProvider())))
        val retrofit = RetrofitFactory(context, MoshiProvider().moshi.value, ApiClientHolder("test-key").client.value)()
        val accessPoints = RealmAccessPointRepository(wifi, realm)
        val history = RealmAuthHistoryRepository(realm, clock)
        val settings = SettingsRepositoryImpl(clock)
        val appConfig = SharedPreferenceAppConfigRepository(context, context.getSharedPreferences("app_config", 0))
        val unusedUsed = object : app.realm.accesspoint.AccessPointRepository {
            override fun observeAccessPoint(authStatus: app.connection.WifiAuthPresenter.WifiAuthorizationStatusFlag?, ssidMasterId: Int, bssid: String) = throw UnsupportedOperationException()
            override fun reset() = throw UnsupportedOperationException()
        }
        return AgreementViewModel(context, store, SharedStore(bus),
            UpdateCoordinator(context, bus, ContentRemoteSource(retrofit), accessPoints, history, ContentVersionStore(context, realm),
                settings, appConfig, RealmEndpointSource(realm), WifiSecurityChecker(wifi, connectivity, realm, DeviceInfo())),
            WifiSuggestPresenter(context, bus, accessPoints, MemberRepositoryImpl(realm),
                SystemServiceNetworkPropertiesRepository(context, connectivity, OkHttpClient(), accessPoints), history, settings,
                WifiConnectionRepository(wifi, connectivity), appConfig, unusedUsed),
            PushPresenter(bus, MemberRepositoryImpl(realm), AttributeStoreImpl(), context),
            MapDbPresenter(context, bus, MapRepositoryImpl(context, retrofit, OkHttpClient(), realm), MobileAdsRepositoryImpl(context)),
            NorleMexViewModel(bus, AttributeStoreImpl()),
            DateRefreshEffect(bus, settings))
    }

    /** What SplashActivity's onCreate binds and starts; returns the member status the gate routes on. */
    private fun startSplash(): Result<MemberStatusType, *> {
        val model = viewModel()
        var routed: Result<MemberStatusType, *>? = null
        Observables.zip(model.status, model.navigate, model.loading) { status, _, _ -> status }
            .zipWith(model.showDialog) { status, _ -> status }
            .take(1).subscribe { routed = it }
        model.termsUpdateRequired.take(1).subscribe { model.loadTerms() }
        model.mapActionCreator.reload()
        model.topPageActionCreator.fetchNetworkProperties()
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            routed?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("the splash gate did not route")
    }

    @Test
    fun freshInstallRoutesAsUnregistered() {
        realm.getRealm().use { r -> r.executeTransaction { it.delete(UserCredentials::class.java) } }
        assertEquals(MemberStatusType.UNREGISTERED, startSplash().component1())
    }

    @Test
    fun memberWaitingForPaymentRoutesAsTemporary() {
        MemberRepositoryImpl(realm).saveMember(MemberInformation("app-1", MemberStatusType.TEMPORARY, "m1", "p1", listOf(RegionType.ZENKOKU))).blockingGet()
        assertEquals(MemberStatusType.TEMPORARY, startSplash().component1())
    }

    /** A member who agreed to the current terms is routed too (on to the consent check and the top page). */
    @Test
    fun memberWithCurrentTermsRoutesAsRegular() {
        MemberRepositoryImpl(realm).saveMember(MemberInformation("app-2", MemberStatusType.REGULAR, "m2", "p2", listOf(RegionType.ZENKOKU))).blockingGet()
        UserSettings.agreementDate = "2030/01/01 00:00:00"
        assertEquals(MemberStatusType.REGULAR, startSplash().component1())
    }
}
