package com.fenletia.jfw2.receiver

import android.app.AlarmManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import api2.ApiClientHolder
import api2.MoshiProvider
import api2.RetrofitFactory
import app.content.ContentVersionStore
import app.lifecycle.ActionBus
import app.mapdata.MapDbPresenter
import app.repository.MemberRepositoryImpl
import com.chibatching.kotpref.Kotpref
import com.jakewharton.threetenabp.AndroidThreeTen
import com.fenletia.jfw2.analytics.FirebaseAnalyticsDispatcher
import com.fenletia.jfw2.model.UserSettings
import com.fenletia.jfw2.model.user.MemberStatusType
import com.fenletia.jfw2.model.user.RegionType
import com.fenletia.jfw2.realm.RealmProvider
import com.fenletia.jfw2.repository.map.MapRepositoryImpl
import com.fenletia.jfw2.repository.mobileads.MobileAdsRepositoryImpl
import com.fenletia.jfw2.util.LocationLogManager
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import location.LocationProviderClient
import member.MemberInformation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlarmManager
import testsupport.await

/** The application's part for the receiver: its injector gives the receiver the one log manager. */
class LocationLogTestApp : Application(), HasAndroidInjector {
    override fun onCreate() {
        super.onCreate()
        AndroidThreeTen.init(this)
    }

    val manager by lazy {
        val retrofit = RetrofitFactory(this, MoshiProvider().moshi.value, ApiClientHolder("test-key").client.value)()
        LocationLogManager(this, MemberRepositoryImpl(RealmProvider(this)),
            FirebaseAnalyticsDispatcher(FirebaseAnalytics.getInstance(this)), LocationProviderClient(this),
            ContentVersionStore(this, RealmProvider(this)),
            MapDbPresenter(this, ActionBus(), MapRepositoryImpl(this, retrofit, okhttp3.OkHttpClient(), RealmProvider(this)), MobileAdsRepositoryImpl(this)))
    }

    override fun androidInjector() = AndroidInjector<Any> { (it as LocationLogAlarmBroadcastReceiver).locationLogManager = manager }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = LocationLogTestApp::class)
class LocationLogAlarmTest {
    private val app = RuntimeEnvironment.getApplication() as LocationLogTestApp
    private val context: Context = app.also { Kotpref.init(it); UserSettings.clear() }
    private val alarms = shadowOf(context.getSystemService(AlarmManager::class.java))
    private val analytics = FirebaseAnalytics.getInstance(context)

    init {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        LocationLogManager.isRunning = false
        MemberRepositoryImpl(RealmProvider(context)).saveMember(
            MemberInformation("app-9", MemberStatusType.REGULAR, "m9", "p9", listOf(RegionType.ZENKOKU))).blockingGet()
        UserSettings.locationLogEndTime = 60
    }

    private val logsSent get() = analytics.loggedEvents.count { it.name == "jwa_location" }

    @Test
    fun eachAlarmSendsALocationLogOfTheMemberAndSetsTheNext() {
        app.manager.start()
        await("the first alarm") { alarms.scheduledAlarms.isNotEmpty() }
        val first = alarms.nextScheduledAlarm!!
        assertTrue(first.triggerAtTime > System.currentTimeMillis())

        alarms.scheduledAlarms.clear()
        LocationLogAlarmBroadcastReceiver().onReceive(context, Intent())
        await("the location log") { logsSent == 1 }
        assertEquals("app-9", analytics.loggedEvents.last { it.name == "jwa_location" }.params.getString("app_id"))
        assertTrue(LocationLogManager.isRunning)
        assertEquals(1, alarms.scheduledAlarms.size)
    }

    @Test
    fun afterTheEndDateTheAlarmStopsAndNothingIsSent() {
        app.manager.start()
        await("the first alarm") { alarms.scheduledAlarms.isNotEmpty() }
        UserSettings.locationLogEndDate = "2000/01/01 00:00:00"

        LocationLogAlarmBroadcastReceiver().onReceive(context, Intent())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, logsSent)
        assertFalse(LocationLogManager.isRunning)
        assertTrue(alarms.scheduledAlarms.isEmpty())
    }
}
