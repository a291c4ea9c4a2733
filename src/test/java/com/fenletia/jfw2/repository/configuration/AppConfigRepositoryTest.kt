package com.fenletia.jfw2.repository.configuration

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.chibatching.kotpref.Kotpref
import com.fenletia.jfw2.api.content.GetContentResponse.ConfigItem
import com.fenletia.jfw2.api.content.GetContentResponse.MobileConfig
import com.fenletia.jfw2.model.UserSettings
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppConfigRepositoryTest {
    private val context: Context = ApplicationProvider.getApplicationContext<Context>().also { Kotpref.init(it); UserSettings.clear() }
    private val repository = SharedPreferenceAppConfigRepository(context, context.getSharedPreferences("app_config", 0))

    @Test
    fun savedSettingsAndMobileConfigReadBackOverResourceDefaults() {
        // Never written: the open-roaming default and the resource polling interval.
        assertEquals(true, repository.getPrivacySetting().blockingGet())
        assertEquals(3, repository.getDataSaverSetting().blockingGet())

        repository.setRoamingEnabled(false).blockingGet()
        repository.setCountryCode("2026/12/15 21:00:00").blockingGet()
        repository.setConnectionMode(MobileConfig(listOf(ConfigItem("interval_seconds_for_scanning", "120")),
            listOf(ConfigItem("hikari_polling_interval", "5"), ConfigItem("judge_endpoint_url", "http://127.0.0.1:18080/judge")))).blockingGet()

        assertEquals(false, repository.getPrivacySetting().blockingGet())
        assertEquals("2026/12/15 21:00:00", repository.getSecuritySetting().blockingGet())
        assertEquals(5, repository.getDataSaverSetting().blockingGet())
        val config = repository.getAutoConnectSetting().blockingGet()
        assertEquals(120, config.intervalSecondsForScanning)
        assertEquals(30, config.intervalSecondsForCheckingConnectivity)
        assertEquals("http://127.0.0.1:18080/judge", config.judgeEndpointUrl)
        assertEquals("http://127.0.0.1:18080/check", config.checkReachabilityUrl)
    }
}
