package com.fenletia.jfw2.repository.throughput

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import androidx.test.core.app.ApplicationProvider
import app.settings.SettingsGateway
import backend.BackendServer
import com.chibatching.kotpref.Kotpref
import com.fenletia.jfw2.api.CustomUAOkHttpClientProvider
import com.fenletia.jfw2.model.UserSettings
import errors.ThroughputError
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowWifiInfo
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class ThroughputMeasurementTest {
    private val context: Context = ApplicationProvider.getApplicationContext<Context>().also { Kotpref.init(it); UserSettings.clear() }
    private val savedTimes = mutableListOf<String?>()
    // The app-config side the repository reads (last measurement time) and writes (new time).
    private val unused = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SettingsGateway::class.java)) { _, _, _ ->
        throw UnsupportedOperationException() } as SettingsGateway
    private val settings = object : SettingsGateway by unused {
        override fun getSecuritySetting(): Single<String> = Single.just("")
        override fun setCountryCode(value: String?): Single<Unit> = Single.fromCallable { savedTimes += value; Unit }
    }

    @Test
    fun downloadsTheThroughputFileTenTimesWithoutAMeasurementUnderRobolectric() {
        val cm = context.getSystemService(ConnectivityManager::class.java)
        val wifi = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) }
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, wifi)
        val wm = context.getSystemService(WifiManager::class.java)
        shadowOf(wm).setConnectionInfo(ShadowWifiInfo.newInstance().also { shadowOf(it).setSSID("spot") })
        val repository = SystemServiceThroughputRepository(context,
            CustomUAOkHttpClientProvider(context, "test-key").okHttpClient, settings, wm, cm)

        val result = BackendServer.start(port = 18080).use { repository.measureThroughput("spot").blockingGet() }

        // No traffic counters here, so the sampler yields no bandwidth class in ten downloads.
        assertEquals(ThroughputRepository.ThroughputData(null, null, ThroughputError.DownloadedTenTimesNoMeasurement), result.valueOrNull)
        assertEquals(10, repository.retryCount)
        assertEquals(listOf(""), savedTimes)
    }
}
