package com.fenletia.jfw2.service

import android.app.NotificationManager
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import androidx.test.core.app.ApplicationProvider
import app.config.SystemClock2
import app.model.UserCredentials
import backend.BackendServer
import com.fenletia.jfw2.JapanFreeWifiApplication
import com.fenletia.jfw2.api.error.APIResponseType
import com.fenletia.jfw2.realm.RealmProvider
import com.fenletia.jfw2.realm.model.RealmAuthHistory
import com.fenletia.jfw2.realm.model.RealmLatestAuthorization
import com.fenletia.jfw2.realm.model.RealmSSIDConfig
import com.fenletia.jfw2.repository.accesspoint.RealmAccessPointRepository
import com.fenletia.jfw2.repository.authhistory.RealmAuthHistoryRepository
import com.fenletia.jfw2.ui.top.TopPageActivity
import com.fenletia.jfw2.ui.top.recently.SsidToggleItem
import com.fenletia.jw2.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import testsupport.WithStandInServers
import testsupport.await
import java.net.URL

/** The cloud-AP login behind a D-Link portal, from the program's start on the Application's graph. */
@RunWith(RobolectricTestRunner::class)
class CloudApLoginTest : WithStandInServers() {
    private val app: JapanFreeWifiApplication = ApplicationProvider.getApplicationContext()
    private val spot = "CLOUD_AP_WIFI"
    private val wifiManager = app.getSystemService(WifiManager::class.java)
    private val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
    private val realmProvider = RealmProvider(app)
    private var service: ServiceController<MainService>? = null
    private lateinit var topPage: TopPageActivity

    @After
    fun stop() {
        service?.destroy()
    }

    /** A registered member starts the program; the top page's resume starts MainService, which is then created. */
    private fun start(password: String? = null) {
        realmProvider.get().use { realm ->
            realm.executeTransaction {
                it.delete(RealmAuthHistory::class.java)
                it.delete(RealmLatestAuthorization::class.java)
                it.delete(RealmSSIDConfig::class.java)
            }
        }
        val controller = testsupport.startEngine(app, servers.backend) { topPage = it as TopPageActivity }.also { service = it }
        await("the SSID lists") { controller.get().sharedStore.accessPoints.value != null && controller.get().sharedStore.managedSsids.value != null }
        // The service's connection-state pipeline subscribes on the io scheduler: the device joins once it is in place.
        Thread.sleep(200)
        if (password != null) realmProvider.get().use { realm ->
            realm.executeTransaction { it.where(UserCredentials::class.java).findFirst()!!.password = password }
        }
        servers.backend.closeCloudApPortal()
    }

    /** The device joins the spot behind the cloud-AP portal. */
    private fun joinSpot() {
        // A strong signal: the service keeps the connection and watches its login.
        testsupport.associate(app, spot, "00:11:22:33:44:66", "192.168.0.20", dns = 0x0100007F)
        // The platform's Wi-Fi network, behind a captive portal: the login's Wi-Fi-bound clients open their sockets on it.
        val connectivityManager = app.getSystemService(ConnectivityManager::class.java)
        val network = ShadowNetwork.newInstance(100)
        shadowOf(connectivityManager).addNetwork(network, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        shadowOf(connectivityManager).setNetworkCapabilities(network, ShadowNetworkCapabilities.newInstance().also { capabilities ->
            shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            listOf(NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED,
                NetworkCapabilities.NET_CAPABILITY_CAPTIVE_PORTAL).forEach { shadowOf(capabilities).addCapability(it) }
        })
        app.sendBroadcast(Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO,
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)))
    }

    private fun portalPage() = URL(servers.backend.url("check")).readText()

    private fun titled(title: String) = notifications.allNotifications.any { shadowOf(it).contentTitle == title }

    private fun history() = RealmAuthHistoryRepository(realmProvider, SystemClock2()).loadHistory().blockingGet().map { it.ssidMasterId to it.status }

    @Test
    fun joiningTheSpotLogsInThroughTheCloudApPortalKeepsHistoryAndNotifies() {
        start()

        joinSpot()

        await("the communication start notice") { titled(app.getString(R.string.notification_communication_start_title, spot)) }
        assertEquals(BackendServer.CHECK_PAGE, portalPage())
        assertEquals(listOf(104 to APIResponseType.SUCCESS.errorCode), history())

        // The top page, open all along, lists the spot in its History tab without a refresh; its switch is stored there.
        await("the spot in the History tab") { topPage.viewModel.connectionHistoryUpdate.value.orEmpty().any { it.ssid == spot } }
        topPage.viewModel.onRecentlySsidClicked(SsidToggleItem(104, false, null, null))
        await("the stored switch") {
            RealmAccessPointRepository(wifiManager, realmProvider).getSsidConfigs().blockingGet().any { it.ssidMasterId == 104 && it.isSsidAutoAuth == false }
        }
    }

    @Test
    fun refusedCredentialsEndInTheAccountErrorWithThePortalClosed() {
        start(password = "wrong")

        joinSpot()

        await("the refusal notice") { titled(app.getString(R.string.notification_account_not_found_title)) }
        assertNotEquals(BackendServer.CHECK_PAGE, portalPage())
        assertEquals(listOf(104 to APIResponseType.ACCOUNT_NOT_FOUND.errorCode), history())
    }
}
