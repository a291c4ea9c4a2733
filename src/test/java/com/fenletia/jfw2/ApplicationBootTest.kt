package com.fenletia.jfw2

import android.app.Activity
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.fenletia.jfw2.repository.accesspoint.RealmAccessPointRepository
import com.fenletia.jfw2.service.UpdatingWifiConfigurationsService
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import jp.valnerio.manager.BbManager
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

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
}
