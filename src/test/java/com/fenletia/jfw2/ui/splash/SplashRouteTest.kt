package com.fenletia.jfw2.ui.splash

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Looper
import androidx.lifecycle.ViewModel
import api2.ApiClientHolder
import api2.MoshiProvider
import api2.RetrofitFactory
import app.agreement.AgreementViewModel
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
import app.viewmodel.ViewModelFactory
import app.wifi.suggest.WifiSuggestPresenter
import attribute.AttributeStoreImpl
import backend.BackendServer
import com.fenletia.jfw2.realm.RealmProvider
import com.fenletia.jfw2.repository.accesspoint.RealmAccessPointRepository
import com.fenletia.jfw2.repository.authhistory.RealmAuthHistoryRepository
import com.fenletia.jfw2.repository.configuration.SharedPreferenceAppConfigRepository
import com.fenletia.jfw2.repository.map.MapRepositoryImpl
import com.fenletia.jfw2.repository.mobileads.MobileAdsRepositoryImpl
import com.fenletia.jfw2.repository.network.SystemServiceNetworkPropertiesRepository
import com.fenletia.jfw2.ui.initial.TableOfContentsActivity
import com.fenletia.jfw2.ui.initial.EmailReceiptConfirmActivity
import com.fenletia.jfw2.ui.top.TopPageActivity
import com.fenletia.jfw2.model.UserSettings
import com.fenletia.jfw2.model.user.MemberStatusType
import com.fenletia.jfw2.model.user.RegionType
import com.fenletia.jw2.R
import jp.valnerio.SdkRig
import member.MemberInformation
import app.model.UserCredentials
import pushserver.PushServer
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.threeten.bp.LocalDate
import settings.SettingsRepositoryImpl
import store.SharedStore
import wifiservice.WifiConnectionRepository
import java.util.Date
import javax.inject.Provider

class SplashTestApp : Application(), HasAndroidInjector {
    override fun onCreate() {
        super.onCreate()
        com.chibatching.kotpref.Kotpref.init(this)
    }

    override fun androidInjector() = AndroidInjector<Any> { target ->
        val context: Context = this
        val wifi = getSystemService(Context.WIFI_SERVICE) as WifiManager
        val connectivity = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val realm = RealmProvider(context)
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
        val appConfig = SharedPreferenceAppConfigRepository(context, getSharedPreferences("app_config", 0))
        val members = MemberRepositoryImpl(realm)
        val unusedUsed = object : app.realm.accesspoint.AccessPointRepository {
            override fun observeAccessPoint(authStatus: app.connection.WifiAuthPresenter.WifiAuthorizationStatusFlag?, ssidMasterId: Int, bssid: String) = throw UnsupportedOperationException()
            override fun reset() = throw UnsupportedOperationException()
        }
        val model = AgreementViewModel(context, store, SharedStore(bus),
            UpdateCoordinator(context, bus, ContentRemoteSource(retrofit), accessPoints, history, ContentVersionStore(context, realm),
                settings, appConfig, RealmEndpointSource(realm), WifiSecurityChecker(wifi, connectivity, realm, DeviceInfo())),
            WifiSuggestPresenter(context, bus, accessPoints, members,
                SystemServiceNetworkPropertiesRepository(context, connectivity, OkHttpClient(), accessPoints), history, settings,
                WifiConnectionRepository(wifi, connectivity), appConfig, unusedUsed),
            PushPresenter(bus, members, AttributeStoreImpl(), context),
            MapDbPresenter(context, bus, MapRepositoryImpl(context, retrofit, OkHttpClient(), realm), MobileAdsRepositoryImpl(context)),
            NorleMexViewModel(bus, AttributeStoreImpl()),
            DateRefreshEffect(bus, settings))
        (target as SplashActivity).viewModelFactory =
            ViewModelFactory(mapOf<Class<out ViewModel>, Provider<ViewModel>>(AgreementViewModel::class.java to Provider { model }))
    }
}

/** Each member status at the splash, to the screen the gate opens (the gate's view model: SplashGateTest). */
@RunWith(RobolectricTestRunner::class)
@Config(application = SplashTestApp::class)
class SplashRouteTest {
    private val backend = BackendServer.start(port = 18080)
    private val context: Context = SdkRig.fresh().also { UserSettings.clear() }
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

    private fun nextScreen(): String? {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(splash).nextStartedActivity?.let { return it.component?.className }
            Thread.sleep(50)
        }
        return null
    }

    private fun member(status: MemberStatusType) = MemberRepositoryImpl(realm)
        .saveMember(MemberInformation("app-1", status, "m1", "p1", listOf(RegionType.ZENKOKU))).blockingGet()

    @Test
    fun freshInstallOpensOnboarding() {
        realm.getRealm().use { r -> r.executeTransaction { it.delete(UserCredentials::class.java) } }
        assertEquals(TableOfContentsActivity::class.java.name, nextScreen())
    }

    @Test
    fun memberWaitingForPaymentOpensTheEmailReceipt() {
        member(MemberStatusType.TEMPORARY)
        assertEquals(EmailReceiptConfirmActivity::class.java.name, nextScreen())
    }

    @Test
    fun memberWithCurrentTermsOpensTheTopPage() {
        member(MemberStatusType.REGULAR)
        UserSettings.agreementDate = "2030/01/01 00:00:00"
        assertEquals(TopPageActivity::class.java.name, nextScreen())
    }
}
