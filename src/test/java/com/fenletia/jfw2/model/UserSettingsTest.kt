package com.fenletia.jfw2.model

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.chibatching.kotpref.Kotpref
import com.fenletia.jw2.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserSettingsTest {

    @Test
    fun settingsAreWrittenToPreferencesAndReadBack() {
        val context: Context = ApplicationProvider.getApplicationContext()
        Kotpref.init(context)
        UserSettings.clear()
        assertNull(UserSettings.agreementDateCompact)
        assertEquals(context.resources.getInteger(R.integer.bssid_active_day), UserSettings.bssidActiveDay)

        UserSettings.agreementDate = "2024/03/05 10:20:30"
        UserSettings.reRegistration = 1
        UserSettings.checkHtmlUrl = "http://127.0.0.1/check"
        UserSettings.bssidActiveDay = 3

        assertEquals("20240305", UserSettings.agreementDateCompact)
        val prefs = UserSettings.preferences
        assertEquals(1, prefs.getInt("reRegistration", 0))
        assertEquals("http://127.0.0.1/check", prefs.getString("checkHtmlUrl", null))
        assertEquals(3, UserSettings.bssidActiveDay)
    }
}
