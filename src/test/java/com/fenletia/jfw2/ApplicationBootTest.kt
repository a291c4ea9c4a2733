package com.fenletia.jfw2

import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import app.travelguide.ui.TravelGuideFragment
import androidx.test.core.app.ApplicationProvider
import com.fenletia.jfw2.repository.accesspoint.RealmAccessPointRepository
import com.fenletia.jfw2.service.UpdatingWifiConfigurationsService
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import jp.valnerio.manager.BbManager
import com.fenletia.jfw2.ui.initial.TableOfContentsActivity
import com.fenletia.jfw2.ui.top.TopPageActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import testsupport.StandInServers
import testsupport.await
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ApplicationBootTest {
    private val app: JapanFreeWifiApplication = ApplicationProvider.getApplicationContext()

    @Test
    fun bootsFromTheManifestWithSdksStartedAndItsGraphInjected() {
        assertTrue(FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled)
        FirebaseApp.getInstance()
        assertSame(app, BbManager.instance!!.application)
        // A service gets its injector from the Application's graph: the SSID master store built there.
        val service = Robolectric.buildService(UpdatingWifiConfigurationsService::class.java).create().get()
        assertTrue(service.accessPointRepository is RealmAccessPointRepository)
    }

    @Test
    fun tracksForegroundAndRebindsWhenTheLastActivityIsGone() {
        val counter = app.activityCounter
        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        assertTrue(app.deviceInfo.isForeground)
        controller.pause()
        assertFalse(app.deviceInfo.isForeground)
        // Still the same graph while an activity lives; a fresh counter once none is left.
        assertSame(counter, app.activityCounter)
        controller.stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotSame(counter, app.activityCounter)
    }

    @Test
    fun aFreshInstallOpensTheOnboarding() {
        testsupport.newMember(app)
        assertTrue(testsupport.launch(app) is TableOfContentsActivity)
    }

    @Test
    fun aRegisteredMemberOpensTheTopPageWithTheSsidsSyncedFromTheBackend() {
        testsupport.registeredMember(app, servers.backend)
        val top = testsupport.launch(app) as TopPageActivity
        await("the managed SSIDs") { top.viewModel.ssidUpdate.value.orEmpty().isNotEmpty() }
        assertEquals(listOf("TOWN_FREE_WIFI", "STATION_WIFI", "CAFE_SECURE", "CLOUD_AP_WIFI"), top.viewModel.ssidUpdate.value!!.map { it.ssid })
    }

    @Test
    fun theStartLogsTheAppStartOnceTheLaunchersScreenIsResumed() {
        testsupport.registeredMember(app, servers.backend)
        val analytics = FirebaseAnalytics.getInstance(app)
        val before = analytics.loggedEvents.size
        fun appStarts() = analytics.loggedEvents.drop(before).count { it.name == "jwa_appstart" }
        testsupport.launch(app)
        await("the app-start event") { appStarts() > 0 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(1, appStarts())
    }

    @Test
    fun theTopPageFollowsTheDeviceJoiningAndLosingANetwork() {
        testsupport.registeredMember(app, servers.backend)
        val top = testsupport.launch(app) as TopPageActivity
        val guide = top.supportFragmentManager.fragments.filterIsInstance<TravelGuideFragment>().single()
        val callbacks = shadowOf(app.getSystemService(ConnectivityManager::class.java)).networkCallbacks
        val network = ShadowNetwork.newInstance(1)
        val wifi = ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }
        callbacks.forEach { it.onAvailable(network); it.onCapabilitiesChanged(network, wifi) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(guide.networkAvailable)
        callbacks.forEach { it.onLost(network) }
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(guide.networkAvailable)
    }

    // The process lifecycle a launch starts outlives the test's Application here: it ends with the test.
    @After
    fun endProcessLifecycle() = testsupport.endProcessLifecycle()

    companion object {
        // Up before each test's Application starts: it calls them from onCreate.
        private lateinit var servers: StandInServers

        @BeforeClass
        @JvmStatic
        fun startServers() {
            servers = StandInServers()
        }

        @AfterClass
        @JvmStatic
        fun stopServers() = servers.close()
    }
}
