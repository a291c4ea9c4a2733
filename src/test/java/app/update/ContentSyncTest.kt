package app.update

import app.support.appVersionName
import android.content.Context
import android.net.wifi.WifiManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import api2.ApiClientHolder
import api2.MoshiProvider
import api2.RetrofitFactory
import app.config.Clock
import app.content.ContentRemoteSource
import app.content.ContentVersionStore
import app.endpoint.RealmEndpointSource
import app.flux.FluxAction
import app.lifecycle.ActionBus
import app.wifi.state.WifiSettingsState
import backend.BackendServer
import com.chibatching.kotpref.Kotpref
import com.fenletia.jfw2.model.UserSettings
import com.fenletia.jfw2.realm.RealmProvider
import com.fenletia.jfw2.realm.model.RealmAuthEndpoint
import com.fenletia.jfw2.realm.model.RealmInternetTerms
import com.fenletia.jfw2.repository.configuration.SharedPreferenceAppConfigRepository
import com.fenletia.jfw2.repository.accesspoint.RealmAccessPointRepository
import com.fenletia.jfw2.repository.authhistory.RealmAuthHistoryRepository
import io.reactivex.Completable
import io.reactivex.Single
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import settings.SettingsRepository
import java.lang.reflect.Proxy
import android.net.ConnectivityManager
import app.config.DeviceInfo
import app.settings.WifiSecurityChecker
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class ContentSyncTest {
    private val server = BackendServer.start(port = 18080)
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val realmProvider = RealmProvider(context)
    private val versions = ContentVersionStore(context, realmProvider)
    private val accessPoints = RealmAccessPointRepository(context.getSystemService(Context.WIFI_SERVICE) as WifiManager, realmProvider)

    /** SettingsRepositoryImpl waits on app.dispatch.MultiCallback (it needs the missing cloud-AP repository): this saves nothing. */
    private inline fun <reified T> inert(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
        if (method.returnType == Completable::class.java) Completable.complete() else Single.never<Any>()
    } as T

    private val endpoints = RealmEndpointSource(realmProvider)
    private val appConfig = context.getSharedPreferences("app_config", 0)
    private val evilTwins = WifiSecurityChecker(context.getSystemService(Context.WIFI_SERVICE) as WifiManager,
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager, realmProvider, DeviceInfo())

    @After
    fun stop() = server.close()

    private fun sync(): List<FluxAction> {
        val bus = ActionBus()
        val actions = mutableListOf<FluxAction>()
        bus.events.subscribe { actions += it }
        val source = ContentRemoteSource(RetrofitFactory(context, MoshiProvider().moshi.value, ApiClientHolder("test-key").client.value)())
        val history = RealmAuthHistoryRepository(realmProvider, object : Clock {
            override fun now() = Date()
            override fun getSettings() = throw UnsupportedOperationException()
        })
        UpdateCoordinator(context, bus, source, accessPoints, history, versions, inert<SettingsRepository>(),
            SharedPreferenceAppConfigRepository(context, appConfig), endpoints, evilTwins).showLoading()
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (actions.any { it is WifiSettingsState.AllSSIDsLoaded } && storedEndpoints().isNotEmpty() && appConfig.contains("HIKARI_POLLING_INTERVAL")) return actions
            Thread.sleep(50)
        }
        throw AssertionError("the sync did not finish: $actions")
    }

    private fun storedEndpoints() = realmProvider.open().use { realm ->
        realm.where(RealmAuthEndpoint::class.java).findAll().map { it.id to it.endpoint }.sortedBy { it.first }
    }

    private fun fetched(actions: List<FluxAction>) =
        actions.filterIsInstance<ConnectionUpdate.ResultState>().single().result.get().content

    @Test
    fun syncFillsTheStoreThenFindsItCurrent() {
        Kotpref.init(context)
        UserSettings.clear()
        // As the splash stores it: the installed app is not newer than the content's app version.
        UserSettings.currentAppVersion = context.appVersionName
        versions.clearVersions().blockingAwait()

        val first = sync()
        assertTrue(fetched(first).isUpdate)
        assertEquals(listOf(101, 102, 103, 104), accessPoints.getAccessPoints().blockingGet().map { it.id }.sorted())
        assertEquals(2, realmProvider.open().use { it.where(RealmInternetTerms::class.java).findAll().size })
        assertEquals("1.2.0", versions.readVersions().blockingGet().content.version)
        assertEquals(listOf(1 to server.url("connection/start"), 2 to server.url("hikari/start"), 3 to server.url("cloudap/endpoints")), storedEndpoints())
        assertEquals(1, appConfig.getInt("HIKARI_POLLING_INTERVAL", 0))
        assertEquals(4, first.filterIsInstance<WifiSettingsState.ManagedSSIDsLoaded>().single().managedSSIDs.size)

        val second = sync()
        assertEquals(false, fetched(second).isUpdate)
        assertTrue(second.none { it is WifiSettingsState.ManagedSSIDsLoaded })
        assertEquals(listOf(101, 102, 103, 104), accessPoints.getAccessPoints().blockingGet().map { it.id }.sorted())
    }
}
