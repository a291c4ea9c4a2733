package jp.valnerio

import app.beacon.storage.BeaconDataStore
import app.beacon.storage.HolidayRepository
import beaconsdk.BeaconSdkServer
import jp.valnerio.manager.BbManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BeaconListTest {
    private val server = BeaconSdkServer.start()

    @After
    fun stop() = server.close()

    @Test
    fun authorizedDeviceDownloadsTheBeaconsAroundIt() {
        val context = SdkRig.fresh()
        SdkRig.deviceAt(context, 35.6815, 139.7668)
        BbManager.getInstance(context).initialize(context.getString(com.fenletia.jw2.R.string.bb_api_key))
        SdkRig.drive(context)

        val store = BeaconDataStore.getInstance()
        // Beacons 1 and 2 stand within the list's range; 3 is in another city.
        assertEquals(listOf(true, true, false), listOf(1L, 2L, 3L).map { store.getBeacon(it) != null })
        assertEquals(listOf(21L), store.getAllGeofences().map { it.localId })
        assertEquals(listOf(101L, 102L, 103L, 104L, 106L, 107L), store.getAllContents().map { it.localId }.sorted())
        assertTrue(HolidayRepository.getInstance().isHoliday("2026-01-01"))
    }
}
