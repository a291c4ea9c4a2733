package com.fenletia.jfw2.service

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import androidx.test.core.app.ApplicationProvider
import app.config.SystemClock2
import com.fenletia.jfw2.JapanFreeWifiApplication
import com.fenletia.jfw2.realm.RealmProvider
import com.fenletia.jfw2.realm.model.RealmAuthHistory
import com.fenletia.jfw2.realm.model.RealmLatestAuthorization
import com.fenletia.jfw2.realm.model.RealmUsedAccessPoint
import app.location.event.AddingNetworkSuggestionEvent
import app.model.CachedAccessPoint
import app.repository.MemberRepositoryImpl
import com.fenletia.jfw2.receiver.StartServiceAlarmBroadcastReceiver
import com.fenletia.jfw2.repository.authhistory.RealmAuthHistoryRepository
import com.fenletia.jfw2.repository.latestauthorization.RealmLatestAuthorizationRepository
import com.fenletia.jfw2.api.error.APIResponseType
import com.fenletia.jw2.R
import com.google.firebase.analytics.FirebaseAnalytics
import errors.ThroughputError
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import testsupport.WithStandInServers
import testsupport.await

/** The Wi-Fi engine from the program's start: a registered member, the launcher, MainService as the top page starts it. */
@RunWith(RobolectricTestRunner::class)
class MainServiceTest : WithStandInServers() {
    private val app: JapanFreeWifiApplication = ApplicationProvider.getApplicationContext()
    private val wifiManager = app.getSystemService(WifiManager::class.java)
    private val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
    private val realmProvider = RealmProvider(app)
    private val history = RealmAuthHistoryRepository(realmProvider, SystemClock2())
    private val spot = "TOWN_FREE_WIFI"
    private var service: ServiceController<MainService>? = null

    /** The service ends with its test, so none of its streams or timers outlives it. */
    @After
    fun stop() {
        service?.destroy()
    }

    /** The program's start up to the engine, its SSID lists read, with no rows an earlier test left. */
    private fun startService(): MainService {
        // An earlier test's authorization may still be finishing on a background thread: let it land, then clear it.
        Thread.sleep(300)
        realmProvider.get().use { realm ->
            realm.executeTransaction {
                it.delete(RealmAuthHistory::class.java)
                it.delete(RealmLatestAuthorization::class.java)
                it.delete(RealmUsedAccessPoint::class.java)
                it.delete(CachedAccessPoint::class.java)
            }
        }
        // A portal's login takes a while, longer than the engine's 500 ms wait after the association: the engine reads
        // the latest authorization before this login stores it, as on a device.
        servers.backend.connectionStartDelayMillis = 1000
        val controller = testsupport.startEngine(app, servers.backend).also { service = it }
        val store = controller.get().sharedStore
        await("the SSID lists") { store.accessPoints.value != null && store.managedSsids.value != null }
        // The service subscribes its connection-state pipeline on the io scheduler, and the shared connection state
        // replays nothing to a late subscriber: the device joins a network only once that subscription has landed.
        Thread.sleep(200)
        return controller.get()
    }

    private fun networkState(state: NetworkInfo.State) = app.sendBroadcast(Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION)
        .putExtra(WifiManager.EXTRA_NETWORK_INFO, ShadowNetworkInfo.newInstance(
            if (state == NetworkInfo.State.CONNECTED) NetworkInfo.DetailedState.CONNECTED else NetworkInfo.DetailedState.DISCONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, state)))

    /** The device joins the spot, whose DHCP names [dns] (this machine's DNS server, the spot's legitimate one). */
    private fun joinSpot(dns: Int = 0x0100007F) {
        testsupport.associate(app, spot, "00:11:22:33:44:55", "192.168.0.10", dns)
        // The system sees the spot's portal: a Wi-Fi network with internet behind a captive portal.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_CAPTIVE_PORTAL)
        })
        networkState(NetworkInfo.State.CONNECTED)
    }

    private fun scanResult(ssid: String, level: Int) = ScanResult().apply { SSID = ssid; BSSID = "00:11:22:33:44:55"; this.level = level }

    /** The parameters of this member's analytics event [name], once logged. */
    private fun event(name: String) = FirebaseAnalytics.getInstance(app).loggedEvents
        .lastOrNull { it.name == name && it.params.getString("app_id") == member()?.appId }?.params

    private fun member() = MemberRepositoryImpl(realmProvider).observeMembers().blockingGet().valueOrNull

    private fun titles() = notifications.allNotifications.mapNotNull { shadowOf(it).contentTitle?.toString() }

    @Test
    fun scannedManagedSsidIsSuggestedToThePlatform() {
        startService()
        networkState(NetworkInfo.State.DISCONNECTED)
        shadowOf(wifiManager).setScanResults(listOf(scanResult("CAFE_WIFI", -40), scanResult(spot, -60)))

        app.sendBroadcast(Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION))

        await("a network suggestion") { wifiManager.networkSuggestions.isNotEmpty() }
        assertEquals(listOf(spot), wifiManager.networkSuggestions.map { it.ssid })
        // The event of a list split into batches reaches analytics through the service's sender (one SSID is one batch,
        // which analytics leaves out).
        service!!.get().otherEventDispatcher.sendEvent(AddingNetworkSuggestionEvent(500, 1023, true, false))
        await("the suggestion event") { event("jwa_adding_network_suggestion") != null }
        assertEquals("500", event("jwa_adding_network_suggestion")!!.getString("dividedNetworkSuggestionNumber"))
    }

    @Test
    fun joiningAManagedSpotLogsInKeepsHistoryAndNotifiesTheStart() {
        startService()
        servers.backend.closePortal()

        joinSpot()

        val title = app.getString(R.string.notification_communication_start_title, spot)
        await("the communication start notice") { title in titles() }
        assertEquals(listOf(101), history.loadHistory().blockingGet().map { it.ssidMasterId })
        realmProvider.get().use { realm ->
            assertEquals(listOf(101), realm.where(RealmUsedAccessPoint::class.java).findAll().map { it.ssidMasterId })
        }
        // The engine's check interval reads the login as the latest authorization.
        assertEquals(101, RealmLatestAuthorizationRepository(realmProvider, SystemClock2()).history.blockingGet().ssidMasterId)
        // The authorization event, after the throughput measurement (ten downloads, no bandwidth class under
        // Robolectric), whose error it appends to the response code.
        await("the authorization event") { event("auth_success") != null }
        val event = event("auth_success")!!
        assertEquals(listOf(spot, "1", "127.0.0.1", "${APIResponseType.SUCCESS.errorCode}_${ThroughputError.DownloadedTenTimesNoMeasurement.code}"),
            listOf("ssid", "auth_method_type", "dns1", "errorCode").map { event.getString(it) })
    }

    @Test
    fun refusedLoginIsNotifiedAsCountOver() {
        startService()
        servers.backend.closePortal()
        servers.backend.useUpConnections(member()!!.loginId!!)

        joinSpot()

        val title = app.getString(R.string.notification_communication_count_over_title, spot)
        await("the refusal notice") { title in titles() }
        await("the failure event") { event("auth_failure") != null }
        assertEquals(APIResponseType.CONNECTION_COUNT_OVER.errorCode, event("auth_failure")!!.getString("errorCode"))
    }

    @Test
    fun aSpotWithAnotherDnsServerIsAnEvilTwin() {
        startService()
        servers.backend.closePortal()

        joinSpot(dns = 0x3500000A) // 10.0.0.53, none of the spot's addresses

        val title = app.getString(R.string.notification_evil_twin_title, spot)
        await("the evil twin notice") { title in titles() }
        await("the evil twin event") { event("disconnected") != null }
        assertEquals(APIResponseType.CONNECTION_EVIL_TWIN.errorCode, event("disconnected")!!.getString("errorCode"))
    }

    @Test
    fun aServiceStartedAgainAfterItEndedRunsInTheForegroundAgain() {
        startService()
        service!!.destroy()

        service = Robolectric.buildService(MainService::class.java).create().startCommand(0, 2)

        assertNotNull(shadowOf(service!!.get()).lastForegroundNotification)
    }

    @Test
    fun restartAlarmStartsTheServiceItsTypeNamesAndSetsTheNextAlarm() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)

        StartServiceAlarmBroadcastReceiver().onReceive(app, Intent().putExtra("Type", 1))

        assertEquals(MainService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).nextScheduledAlarm!!
        assertEquals(AlarmManager.RTC, alarm.type)
        assertTrue(alarm.triggerAtTime % 3_600_000L == 0L)
    }
}
