package app.history

import android.content.Context
import android.net.wifi.WifiManager
import androidx.test.core.app.ApplicationProvider
import app.config.Clock
import app.lifecycle.ActionBus
import com.fenletia.jfw2.model.RegionCategory
import com.fenletia.jfw2.model.SecurityMode
import com.fenletia.jfw2.model.ServiceCategory
import com.fenletia.jfw2.model.accesspoint.SSIDAuthDefaultMode
import com.fenletia.jfw2.realm.RealmProvider
import com.fenletia.jfw2.realm.model.RealmSSIDMaster
import com.fenletia.jfw2.repository.accesspoint.RealmAccessPointRepository
import com.fenletia.jfw2.repository.authhistory.RealmAuthHistoryRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.LocalDate
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class ConnectionHistoryPresenterTest {

    private fun master(id: Int, ssid: String) = RealmSSIDMaster.buildFrom(RealmAccessPointRepository.SSIDMaster(
            id, ssid, null, ServiceCategory.CAFE_RESTAURANT, listOf(RegionCategory.KANTO), "icon$id", false, SecurityMode.NONE,
            true, null, 1, null, emptyList(), false, null, null, null, true, SSIDAuthDefaultMode.ON, null, null))

    @Test
    fun historyIsDispatchedLatestFirstWithItsMastersSsid() {
        val context: Context = ApplicationProvider.getApplicationContext()
        var now = 1_000L
        val clock = object : Clock {
            override fun now() = Date(now)
            override fun getSettings(): LocalDate = LocalDate.of(2024, 1, 1)
        }
        val realmProvider = RealmProvider(context)
        val accessPoints = RealmAccessPointRepository(context.getSystemService(Context.WIFI_SERVICE) as WifiManager, realmProvider)
        accessPoints.replaceSsidMastersAndCleanup(listOf(master(1, "Cafe_Free"), master(2, "airport_wifi")), true).blockingAwait()
        val history = RealmAuthHistoryRepository(realmProvider, clock)
        history.clearHistory().blockingAwait()
        history.saveHistory(1, null).blockingGet()
        now = 2_000L
        history.saveHistory(5, null).blockingGet()
        now = 3_000L
        history.saveHistory(2, null).blockingGet()

        val bus = ActionBus()
        val seen = bus.events.test()
        ConnectionHistoryPresenter(bus, history, accessPoints).loadHistory()

        val result = (seen.values().single() as ConnectionHistoryResult.SuccessResult).result.get()
        assertEquals(listOf("airport_wifi", "Cafe_Free"), result.map { it.ssid })
        assertEquals(listOf(3_000L, 1_000L), result.map { it.authDateTime.time })
    }
}
