package com.fenletia.jfw2.analytics

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.location.event.FirebaseAddingNetworkSuggestionEvent
import app.location.event.LocationEvent
import com.chibatching.kotpref.Kotpref
import com.fenletia.jfw2.model.UserSettings
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FirebaseAnalyticsDispatcherTest {
    private val context: Context = ApplicationProvider.getApplicationContext<Context>().also { Kotpref.init(it); UserSettings.clear() }
    private val analytics = FirebaseAnalytics.getInstance(context)
    private val dispatcher = FirebaseAnalyticsDispatcher(analytics)

    @Test
    fun locationEventCarriesMemberAndLocationAndDropsPlaceholderVersions() {
        val before = analytics.loggedEvents.size
        dispatcher.sendNetworkEvent(LocationEvent("member-1", 35.68, 139.76, "0.0.0", "2.1.0"))

        val event = analytics.loggedEvents.last()
        assertEquals(before + 1, analytics.loggedEvents.size)
        assertEquals("jwa_location", event.name)
        assertEquals("member-1", event.params.getString("app_id"))
        assertEquals("35.68", event.params.getString("location_lat"))
        assertEquals("139.76", event.params.getString("location_lng"))
        // No agreement yet: the key is sent empty; the placeholder content version is left out.
        assertEquals("", event.params.getString("agreement_date"))
        assertFalse(event.params.containsKey("cont_ver"))
        assertEquals("2.1.0", event.params.getString("map_ver"))
    }

    @Test
    fun onlyDividedSuggestionBatchesAreReported() {
        val before = analytics.loggedEvents.size
        dispatcher.sendAddingNetworkSuggestionEvent("member-1", FirebaseAddingNetworkSuggestionEvent(false, 1, 500, false), "1.0.0", null)
        assertEquals(before, analytics.loggedEvents.size)

        dispatcher.sendAddingNetworkSuggestionEvent("member-1", FirebaseAddingNetworkSuggestionEvent(true, 2, 499, true), "1.0.0", null)
        val params = analytics.loggedEvents.last().params
        assertEquals("jwa_adding_network_suggestion", analytics.loggedEvents.last().name)
        assertEquals("2", params.getString("dividedNetworkSuggestionNumber"))
        assertEquals("499", params.getString("actualMaxNumberOfNetworkSuggestionPerApp"))
        assertEquals("1.0.0", params.getString("cont_ver"))
    }
}
