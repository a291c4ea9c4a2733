package app.location.event

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import api2.ApiClientHolder
import api2.MoshiProvider
import api2.RetrofitFactory
import app.content.ContentVersionStore
import app.lifecycle.ActionBus
import app.mapdata.MapDbPresenter
import app.repository.MemberRepositoryImpl
import com.chibatching.kotpref.Kotpref
import com.fenletia.jfw2.analytics.FirebaseAnalyticsDispatcher
import com.fenletia.jfw2.model.UserSettings
import com.fenletia.jfw2.model.user.MemberStatusType
import com.fenletia.jfw2.model.user.RegionType
import com.fenletia.jfw2.realm.RealmProvider
import com.fenletia.jfw2.repository.map.MapRepositoryImpl
import com.fenletia.jfw2.repository.mobileads.MobileAdsRepositoryImpl
import com.google.firebase.analytics.FirebaseAnalytics
import location.LocationProviderClient
import member.MemberInformation
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.await
import wifi.ConnectedSsid

@RunWith(RobolectricTestRunner::class)
class LocationEventRepositoryTest {

    @Test
    fun eventsCarryTheMemberAndTheConnectedSpotOnlyForARegularMember() {
        val context: Context = ApplicationProvider.getApplicationContext<Context>().also { Kotpref.init(it); UserSettings.clear() }
        val realmProvider = RealmProvider(context)
        val members = MemberRepositoryImpl(realmProvider)
        val analytics = FirebaseAnalytics.getInstance(context)
        val retrofit = RetrofitFactory(context, MoshiProvider().moshi.value, ApiClientHolder("test-key").client.value)()
        val repository = LocationEventRepository(FirebaseAnalyticsDispatcher(analytics), members, LocationProviderClient(context),
                ContentVersionStore(context, realmProvider),
                MapDbPresenter(context, ActionBus(), MapRepositoryImpl(context, retrofit, OkHttpClient(), realmProvider), MobileAdsRepositoryImpl(context)))
        fun sent(name: String) = analytics.loggedEvents.filter { it.name == name }

        // A temporary member sends no helpdesk event (its screen event still goes out).
        members.saveMember(MemberInformation("app-41", MemberStatusType.TEMPORARY, "m41", "p41", listOf(RegionType.ZENKOKU))).blockingGet()
        val before = sent("jwa_helpdesk").size
        repository.observeHelpdesk(ConnectedSsid(1L, "Station_Free", "00:11:22:33:44:55", "10.0.0.5"))
        repository.observeLocationEvents(AnalyticsEvent.MENU_TOP)
        await("the screen event of the temporary member") { analytics.loggedEvents.any { it.params.getString("screenName") == AnalyticsEvent.MENU_TOP.eventName } }
        assertEquals(before, sent("jwa_helpdesk").size)

        // A regular member's helpdesk event carries its id and the connected spot; no location is known here.
        members.saveMember(MemberInformation("app-42", MemberStatusType.REGULAR, "m42", "p42", listOf(RegionType.ZENKOKU))).blockingGet()
        repository.observeHelpdesk(ConnectedSsid(1L, "Station_Free", "00:11:22:33:44:55", "10.0.0.5"))
        await("the helpdesk event") { sent("jwa_helpdesk").size > before }
        val params = sent("jwa_helpdesk").last().params
        assertEquals(listOf("app-42", "Station_Free"), listOf(params.getString("app_id"), params.getString("ssid")))
        assertFalse(params.containsKey("location_lat"))
    }
}
