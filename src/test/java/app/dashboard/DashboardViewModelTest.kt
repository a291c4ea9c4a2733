package app.dashboard

import app.action.ConnectionAction
import app.connection.AuthResult
import app.history.ConnectionHistory
import app.history.ConnectionHistoryResult
import app.lifecycle.ActionBus
import app.lifecycle.ActivityCounter
import app.lifecycle.LifecycleProvider
import app.lifecycle.ZeroCountWatcher
import app.mapdata.AccessPointState
import app.wifi.ManagedSsidInfo
import com.github.kittinunf.result.Result
import home.WifiSuggestAction
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class DashboardViewModelTest {
    private val bus = ActionBus()
    private val store = DashboardViewModel(bus, ZeroCountWatcher(ActivityCounter(LifecycleProvider())))

    private fun history(id: Int, ssid: String, auto: Boolean) = ConnectionHistory(Date(id * 1000L), ssid, id, "icon$id", auto, null, false)

    @Test
    fun historyListFollowsTheSsidSwitchesAndTheAllSsidSwitch() {
        val items = store.observeItemsResult().test()
        bus.dispatch(ConnectionHistoryResult.SuccessResult(Result.success(listOf(history(1, "A", true), history(2, "B", true)))))
        items.awaitCount(1)

        // One SSID's switch changes only its own entries.
        bus.dispatch(AuthResult.ConnectionResult(object : ManagedSsidInfo {
            override val autoConnectionAvailable = false
            override val expiryDate: Date? = null
            override val lastConnectionCountOverDate: Date? = null
            override val ssidMasterId = 2
        }))
        items.awaitCount(2)
        assertEquals(listOf(true, false), items.values()[1].get().map { it.autoConnectionStatus })

        // The all-SSID switch sets every entry.
        bus.dispatch(ConnectionAction.ToggleOffAction(false))
        items.awaitCount(3)
        assertEquals(listOf(false, false), items.values()[2].get().map { it.autoConnectionStatus })
    }

    @Test
    fun mapPresenterStatesReachTheirStreams() {
        val checkout = store.observeBooleanStringPair().test()
        val message = store.observeMessage().test()
        bus.dispatch(AccessPointState.ResultState(true to "http://127.0.0.1:18080/map"))
        bus.dispatch(AccessPointState.ErrorState("map database not found"))
        checkout.awaitCount(1)
        message.awaitCount(1)
        assertEquals(true to "http://127.0.0.1:18080/map", checkout.values().single())
        assertEquals("map database not found", message.values().single())
    }

    @Test
    fun topPageActionCreatorResultsReachTheScreensStreams() {
        val saved = object : ManagedSsidInfo {
            override val autoConnectionAvailable = true
            override val expiryDate: Date? = null
            override val lastConnectionCountOverDate: Date? = null
            override val ssidMasterId = 7
        }
        val prompt = store.observeLoginPrompt().test()
        val suggestion = store.observeLoginResult().test()
        val configured = store.observeLoginResultPair().test()
        bus.dispatch(WifiSuggestAction.AccessPointSaved(saved))
        bus.dispatch(WifiSuggestAction.NetworkSuggestionUpdated(Triple("Spot", true, saved)))
        bus.dispatch(WifiSuggestAction.NetworkConfigured(Triple("", false, saved)))
        prompt.awaitCount(1)
        suggestion.awaitCount(1)
        configured.awaitCount(1)
        assertEquals(7, prompt.values().single().ssidMasterId)
        // The suggestion result and the configured-network lookup stay on their own streams.
        assertEquals("Spot", suggestion.values().single().first)
        assertEquals("", configured.values().single().first)
    }
}
