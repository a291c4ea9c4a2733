package com.fenletia.jfw2

import android.app.Activity
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.fenletia.jfw2.repository.accesspoint.RealmAccessPointRepository
import com.fenletia.jfw2.service.UpdatingWifiConfigurationsService
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import jp.valnerio.manager.BbManager
import com.fenletia.jfw2.ui.initial.TableOfContentsActivity
import com.fenletia.jfw2.ui.top.TopPageActivity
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
import testsupport.StandInServers
import testsupport.await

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
