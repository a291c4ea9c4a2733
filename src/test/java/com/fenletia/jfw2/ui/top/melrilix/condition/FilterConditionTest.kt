package com.fenletia.jfw2.ui.top.melrilix.condition

import android.content.Context
import android.net.wifi.WifiManager
import android.os.Looper
import android.widget.CheckBox
import app.binding.FilterConditionActivityBinding
import com.fenletia.jfw2.model.RegionCategory
import com.fenletia.jfw2.model.SecurityMode
import com.fenletia.jfw2.model.ServiceCategory
import com.fenletia.jfw2.model.accesspoint.SSIDAuthDefaultMode
import com.fenletia.jfw2.realm.RealmProvider
import com.fenletia.jfw2.realm.model.RealmSSIDMaster
import com.fenletia.jfw2.repository.accesspoint.RealmAccessPointRepository
import com.fenletia.jfw2.ui.menu.veldano.VeldaNoActivity
import com.fenletia.jfw2.ui.menu.veldano.VeldaNoListItem
import com.fenletia.jfw2.ui.top.melrilix.MapTabTestApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.await

@RunWith(RobolectricTestRunner::class)
@Config(application = MapTabTestApp::class)
class FilterConditionTest {
    private val app = RuntimeEnvironment.getApplication() as MapTabTestApp

    private fun master(id: Int, ssid: String, region: RegionCategory) = RealmSSIDMaster.buildFrom(RealmAccessPointRepository.SSIDMaster(
            id, ssid, null, ServiceCategory.RAILWAY, listOf(region), "icon$id", false, SecurityMode.NONE,
            true, null, 1, null, emptyList(), false, null, null, null, true, SSIDAuthDefaultMode.ON, null, null))

    private fun shown(list: VeldaNoActivity) = list.recyclerViewAdapter.displayItems
            .filterIsInstance<VeldaNoListItem.SwitchCellItem>().map { it.cellItem.ssid }

    /** Opens the filter screen (it shows the condition last applied), taps [boxes] and applies. */
    private fun refine(vararg boxes: (FilterConditionActivityBinding) -> CheckBox) {
        val filter = Robolectric.buildActivity(FilterConditionActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        boxes.forEach { it(filter.binding).performClick() }
        filter.binding.refineButton.performClick()
        assertTrue(filter.isFinishing)
    }

    @Test
    fun theRegionsTickedOnTheFilterScreenNarrowTheAllSsidList() {
        RealmAccessPointRepository(app.getSystemService(Context.WIFI_SERVICE) as WifiManager, RealmProvider(app))
                .replaceSsidMastersAndCleanup(listOf(master(41, "Kanto_Free", RegionCategory.KANTO),
                        master(42, "Osaka_Free", RegionCategory.KANSAI), master(43, "Tokyo_Station", RegionCategory.KANTO)), true)
                .blockingAwait()
        val list = Robolectric.buildActivity(VeldaNoActivity::class.java).setup().get()

        refine({ it.region02CheckBox }, { it.region04CheckBox })
        await("the Kanto and Kansai SSIDs") { shown(list).size == 3 }
        assertEquals(listOf("Kanto_Free", "Osaka_Free", "Tokyo_Station"), shown(list))

        // Unticking Kansai narrows the list to the Kanto SSIDs.
        refine({ it.region04CheckBox })
        await("the Kanto SSIDs") { shown(list).size == 2 }
        assertEquals(listOf("Kanto_Free", "Tokyo_Station"), shown(list))
        assertEquals(listOf(RegionCategory.KANTO), app.dashboard.observeMapState().value!!.regions)
    }
}
