package app.versioninfo

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import androidx.test.core.app.ApplicationProvider
import api2.ApiClientHolder
import api2.MoshiProvider
import api2.RetrofitFactory
import app.content.ContentSource
import app.content.ContentVersion
import app.content.ContentVersionItem
import app.content.ContentVersionStore
import app.dashboard.DashboardViewModel
import app.endpoint.EndpointSource
import app.lifecycle.ActionBus
import app.lifecycle.ActivityCounter
import app.lifecycle.LifecycleProvider
import app.lifecycle.ZeroCountWatcher
import app.mapdata.MapDbPresenter
import app.push.PushPresenter
import app.repository.MemberRepositoryImpl
import app.repository.history.HistoryRepository
import app.settings.EvilTwinChecker
import app.settings.SettingsGateway
import app.update.UpdateCoordinator
import app.wifi.suggest.WifiSuggestPresenter
import attribute.AttributeStoreImpl
import com.chibatching.kotpref.Kotpref
import com.fenletia.jfw2.model.UserSettings
import com.fenletia.jfw2.model.user.UserLanguageType
import com.fenletia.jfw2.realm.RealmProvider
import com.fenletia.jfw2.realm.model.RealmLegitimateDnsIpAddress
import app.support.appVersionName
import com.fenletia.jfw2.repository.accesspoint.RealmAccessPointRepository
import com.fenletia.jfw2.repository.map.MapRepositoryImpl
import com.fenletia.jfw2.repository.mobileads.MobileAdsRepositoryImpl
import com.fenletia.jfw2.repository.network.SystemServiceNetworkPropertiesRepository
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import settings.SettingsRepository
import store.SharedStore
import testsupport.await
import wifiservice.WifiConnectionRepository
import java.lang.reflect.Proxy
import android.content.Intent
import android.os.Looper
import android.view.View
import app.binding.MenuVersionBinding
import com.fenletia.jfw2.model.user.MemberStatusType
import com.fenletia.jfw2.model.user.RegionType
import com.fenletia.jfw2.ui.menu.version.VersionInformationActivity
import member.MemberInformation
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VersionViewModelTest {

    /** Repositories no call of this test reaches. */
    private inline fun <reified T> unused(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ ->
        throw UnsupportedOperationException()
    } as T

    @Test
    fun showsTheVersionsOfTheLocalStore() {
        val context: Context = ApplicationProvider.getApplicationContext<Context>().also { Kotpref.init(it) }
        val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val realmProvider = RealmProvider(context)
        val versions = ContentVersionStore(context, realmProvider)
        versions.clearVersions().blockingAwait()
        // Stored versions are read back once the content of the device's language is stored, legitimate DNS rows
        // exist and the app is not newer than the stored content.
        versions.saveVersions(ContentVersion(ContentVersionItem("3.1.0", true), ContentVersionItem("1.0.0", false),
                ContentVersionItem("2.4.0", false)), UserLanguageType.localeType.languageCode).blockingGet()
        val dns = RealmLegitimateDnsIpAddress.build(99, listOf("192.0.2.53"), false)
        realmProvider.open().use { realm -> realm.executeTransaction { it.insertOrUpdate(dns) } }
        UserSettings.currentAppVersion = context.appVersionName

        val bus = ActionBus()
        val dashboard = DashboardViewModel(bus, ZeroCountWatcher(ActivityCounter(LifecycleProvider())))
        val accessPoints = RealmAccessPointRepository(wifiManager, realmProvider)
        val members = MemberRepositoryImpl(realmProvider)
        val content = UpdateCoordinator(context, bus, unused<ContentSource>(), accessPoints, unused<HistoryRepository>(), versions,
                unused<SettingsRepository>(), unused<SettingsGateway>(), unused<EndpointSource>(), unused<EvilTwinChecker>())
        val retrofit = RetrofitFactory(context, MoshiProvider().moshi.value, ApiClientHolder("test-key").client.value)()
        val map = MapDbPresenter(context, bus, MapRepositoryImpl(context, retrofit, OkHttpClient(), realmProvider), MobileAdsRepositoryImpl(context))
        val suggest = WifiSuggestPresenter(context, bus, accessPoints, members,
                SystemServiceNetworkPropertiesRepository(context, connectivityManager, OkHttpClient(), accessPoints),
                unused<HistoryRepository>(), unused<SettingsRepository>(), WifiConnectionRepository(wifiManager, connectivityManager),
                unused<SettingsGateway>(), unused<app.realm.accesspoint.AccessPointRepository>())
        val viewModel = VersionViewModel(dashboard, SharedStore(bus), content, PushPresenter(bus, members, AttributeStoreImpl(), context),
                map, suggest)

        // The stored versions, loaded without a fetch, reach the screen's content.
        val shown = viewModel.contentSubject.test()
        content.hideLoading()
        await("the stored versions") { shown.values().isNotEmpty() }
        val settings = shown.values().last()
        assertEquals(listOf("3.1.0", "1.0.0", "2.4.0"), listOf(settings.app.version, settings.profile.version, settings.content.version))
        assertEquals(true, settings.app.isUpdate)
        realmProvider.open().use { realm -> realm.executeTransaction { it.where(RealmLegitimateDnsIpAddress::class.java).equalTo("authTypeCd", 99).findAll().deleteAllFromRealm() } }
    }

    @Test
    fun theScreenShowsTheAppVersionTheContentVersionAndTheAppId() {
        val context: Context = ApplicationProvider.getApplicationContext<Context>()
        val realmProvider = RealmProvider(context)
        val versions = ContentVersionStore(context, realmProvider)
        versions.clearVersions().blockingAwait()
        versions.saveVersions(ContentVersion(ContentVersionItem("2.1.0", true), ContentVersionItem("1.0.0", false),
                ContentVersionItem("1.2.0", false)), UserLanguageType.localeType.languageCode).blockingGet()
        realmProvider.open().use { realm -> realm.executeTransaction { it.insertOrUpdate(RealmLegitimateDnsIpAddress.build(99, listOf("192.0.2.53"), false)) } }
        UserSettings.currentAppVersion = context.appVersionName
        MemberRepositoryImpl(realmProvider).saveMember(MemberInformation("app-id-7", MemberStatusType.REGULAR, "login", "secret",
                listOf(RegionType.ZENKOKU))).blockingGet()

        // The screen as the menu opens it, injected from the Application's graph.
        val screen = Robolectric.buildActivity(VersionInformationActivity::class.java).setup().get()
        val binding = screen.binding as MenuVersionBinding
        await("the versions and the app id") {
            shadowOf(Looper.getMainLooper()).idle()
            binding.contentVersionText.text.isNotEmpty() && binding.headerText.text.isNotEmpty()
        }
        assertEquals(listOf("2.0.0", "1.2.0", "app-id-7"),
                listOf(binding.appVersionText.text, binding.contentVersionText.text, binding.headerText.text).map { it.toString() })
        // The app has an update: its link opens the store.
        assertEquals(View.VISIBLE, binding.updateLink.visibility)
        binding.updateLink.performClick()
        assertEquals(Intent.ACTION_VIEW, shadowOf(screen).nextStartedActivity.action)
        realmProvider.open().use { realm -> realm.executeTransaction {
            it.where(RealmLegitimateDnsIpAddress::class.java).equalTo("authTypeCd", 99).findAll().deleteAllFromRealm()
            it.delete(app.model.UserCredentials::class.java)
        } }
    }
}
