package com.fenletia.jfw2.repository.accesspoint

import android.content.Context
import android.net.wifi.WifiManager
import androidx.test.core.app.ApplicationProvider
import app.config.AutoConnectState
import app.config.FilterCondition
import com.fenletia.jfw2.model.RegionCategory
import com.fenletia.jfw2.model.SecurityMode
import com.fenletia.jfw2.model.ServiceCategory
import com.fenletia.jfw2.model.accesspoint.SSIDAuthDefaultMode
import com.fenletia.jfw2.realm.RealmProvider
import com.fenletia.jfw2.realm.model.RealmSSIDMaster
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RealmAccessPointRepositoryTest {

    private fun master(id: Int, ssid: String, vararg regions: RegionCategory) = RealmSSIDMaster.buildFrom(RealmAccessPointRepository.SSIDMaster(
            id, ssid, null, ServiceCategory.CAFE_RESTAURANT, regions.toList(), "icon$id", false, SecurityMode.NONE,
            true, null, 1, null, emptyList(), false, null, null, null, true, SSIDAuthDefaultMode.ON, null, null))

    @Test
    fun savedMastersAreFoundByRegionAndBySsid() {
        val context: Context = ApplicationProvider.getApplicationContext()
        val repository = RealmAccessPointRepository(
                context.getSystemService(Context.WIFI_SERVICE) as WifiManager, RealmProvider(context))
        repository.replaceSsidMastersAndCleanup(listOf(
                master(1, "Cafe_Free", RegionCategory.KANTO),
                master(2, "airport_wifi", RegionCategory.KANSAI, RegionCategory.KANTO),
                master(3, "Cafe_Free", RegionCategory.KYUSHU_OKINAWA)), true).blockingAwait()

        val inKansai = repository.getAccessPointByBssid(
                FilterCondition(listOf(RegionCategory.KANSAI), emptyList(), AutoConnectState.NOT_CHECK)).blockingGet()
        assertEquals(listOf("airport_wifi" to 2), inKansai.map { it.ssid to it.ssidMasterId })

        val inKanto = repository.getAccessPointByBssid(
                FilterCondition(listOf(RegionCategory.KANTO), emptyList(), AutoConnectState.NOT_CHECK)).blockingGet()
        assertEquals(listOf(2, 1), inKanto.map { it.ssidMasterId })
        // The empty condition (the lists' start) filters nothing.
        assertEquals(3, repository.getAccessPointByBssid(FilterCondition()).blockingGet().size)

        val bySsid = repository.getEndpointByName("Cafe_Free").blockingGet()
        assertEquals(setOf(1, 3), bySsid.map { it.id }.toSet())
        assertEquals(listOf(RegionCategory.KYUSHU_OKINAWA), bySsid.first { it.id == 3 }.regions)
    }
}
