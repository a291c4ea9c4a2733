package com.fenletia.jfw2

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import app.beacon.storage.BbSettingsStore
import app.beacon.storage.UserStatusStore
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import testsupport.WithStandInServers
import testsupport.await

/**
 * The beacon SDK as the Application starts it. The extra instrumented package only gives this class a sandbox of its
 * own: the SDK's and WorkManager's process-wide instances are new, as in a fresh process, so the Application's start is
 * the SDK's first.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["jp.valnerio.manager"])
class BeaconSdkStartTest : WithStandInServers() {
    @Test
    fun theApplicationStartsTheSdkWhichAuthorizesItsApiKeyOnTheServer() {
        val app: Application = ApplicationProvider.getApplicationContext()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val network = connectivity.activeNetwork!!
        val internet = ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        }
        // The device's part: its network is up (the SDK's work waits for a connection), told to whoever listens.
        shadowOf(connectivity).setNetworkCapabilities(network, internet)
        shadowOf(connectivity).networkCallbacks.forEach { it.onCapabilitiesChanged(network, internet) }
        await("the API key authorized") { UserStatusStore.getInstance().getUserStatus().apikeyAuthorized == 1 }
        assertNotNull(servers.beaconSdk.device(BbSettingsStore.getInstance().getSettings().userId))
    }
}
