package com.fenletia.jfw2.service

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.location.LocationManager
import android.net.wifi.WifiManager
import androidx.core.app.NotificationCompat
import androidx.test.core.app.ApplicationProvider
import com.chibatching.kotpref.Kotpref
import com.fenletia.jfw2.model.UserSettings
import com.fenletia.jfw2.notification.Notifier
import com.fenletia.jw2.R
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The application's part for the service: its injector fills the two fields the service declares. */
class SuggestionServiceTestApp : Application(), HasAndroidInjector {
    override fun androidInjector() = AndroidInjector<Any> { target ->
        (target as NetworkSuggestionSettingService).apply {
            wifiManager = getSystemService(WifiManager::class.java)
            notifier = Notifier(this@SuggestionServiceTestApp, getSystemService(NotificationManager::class.java))
        }
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = SuggestionServiceTestApp::class)
class NetworkSuggestionSettingServiceTest {
    private val context: Context = ApplicationProvider.getApplicationContext<Context>().also { Kotpref.init(it); UserSettings.clear() }

    @Before
    fun device() {
        shadowOf(ApplicationProvider.getApplicationContext<Application>())
            .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(context.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
    }

    private fun start() = Robolectric.buildService(NetworkSuggestionSettingService::class.java).create().startCommand(0, 1).get()

    @Test
    fun wifiOffIsShownAsTheForegroundNotification() {
        context.getSystemService(WifiManager::class.java).isWifiEnabled = false
        val notification = shadowOf(start()).lastForegroundNotification
        assertEquals(context.getString(R.string.notification_error_wifi_disabled),
            notification.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString())
        assertEquals(Notifier.CHANNEL_ERROR, notification.channelId)
    }

    @Test
    fun nothingToReportLeavesTheForeground() {
        context.getSystemService(WifiManager::class.java).isWifiEnabled = true
        val service = shadowOf(start())
        assertEquals(true, service.isForegroundStopped)
        assertNull(shadowOf(context.getSystemService(NotificationManager::class.java)).getNotification(4))
    }
}
