package com.fenletia.jfw2.ui.top.recently

import android.content.Context
import android.net.wifi.WifiManager
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import app.config.Clock
import com.fenletia.jfw2.model.RegionCategory
import com.fenletia.jfw2.model.SecurityMode
import com.fenletia.jfw2.model.ServiceCategory
import com.fenletia.jfw2.model.accesspoint.SSIDAuthDefaultMode
import com.fenletia.jfw2.realm.RealmProvider
import com.fenletia.jfw2.realm.model.RealmSSIDConfig
import com.fenletia.jfw2.realm.model.RealmSSIDMaster
import com.fenletia.jfw2.repository.accesspoint.RealmAccessPointRepository
import com.fenletia.jfw2.repository.authhistory.RealmAuthHistoryRepository
import com.fenletia.jfw2.ui.top.SSIDListViewHolder
import com.fenletia.jfw2.ui.top.melrilix.MapTabTestApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.threeten.bp.LocalDate
import testsupport.await
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(application = MapTabTestApp::class)
class RecentlySSIDTabTest {
    private val app = RuntimeEnvironment.getApplication() as MapTabTestApp

    private fun master(id: Int, ssid: String) = RealmSSIDMaster.buildFrom(RealmAccessPointRepository.SSIDMaster(
            id, ssid, null, ServiceCategory.CAFE_RESTAURANT, listOf(RegionCategory.KANTO), "icon$id", false, SecurityMode.NONE,
            true, null, 1, null, emptyList(), false, null, null, null, true, SSIDAuthDefaultMode.ON, null, null))

    /** The switch rows the tab shows: SSID and switch. */
    private fun rows(fragment: RecentlySSIDFragment) = fragment.binding.recyclerView.children
            .map { fragment.binding.recyclerView.getChildViewHolder(it) }
            .filterIsInstance<SSIDListViewHolder.SSIDCellViewHolder>()
            .associate { it.binding.titleView.text.toString() to it.binding.switchView }

    @Test
    fun theTabListsThisMonthsSsidsWithTheirStoredSwitchesAndATapSavesTheSwitch() {
        val realmProvider = RealmProvider(app)
        val accessPoints = RealmAccessPointRepository(app.getSystemService(Context.WIFI_SERVICE) as WifiManager, realmProvider)
        accessPoints.replaceSsidMastersAndCleanup(listOf(master(31, "Station_Free"), master(32, "library_wifi")), true).blockingAwait()
        realmProvider.getRealm().use { it.executeTransaction { r -> r.delete(RealmSSIDConfig::class.java) } }
        accessPoints.saveConfig(SsidToggleItem(32, false, null, null)).blockingAwait()
        // Both SSIDs were connected to this month.
        val history = RealmAuthHistoryRepository(realmProvider, object : Clock {
            override fun now() = Date()
            override fun getSettings(): LocalDate = LocalDate.now()
        })
        history.clearHistory().blockingAwait()
        history.saveHistory(31, null).blockingGet()
        history.saveHistory(32, null).blockingGet()

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = RecentlySSIDFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        await("the SSID rows") { rows(fragment).size == 2 }

        assertEquals(mapOf("Station_Free" to true, "library_wifi" to false), rows(fragment).mapValues { it.value.isChecked })

        // Turning the station's switch off is saved in its SSID config.
        rows(fragment).getValue("Station_Free").performClick()
        await("the saved switch") {
            accessPoints.getSsidConfigs().blockingGet().any { it.ssidMasterId == 31 && it.isSsidAutoAuth == false }
        }
    }
}
