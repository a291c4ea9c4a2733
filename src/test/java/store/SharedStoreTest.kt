package store

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.action.NotificationConfigurationActionCreator
import app.action.ConnectionAction
import app.connection.AuthResult
import app.lifecycle.ActionBus
import app.settings.UserSettingsAdapter
import app.wifi.ManagedSsid
import app.wifi.ManagedSsidInfo
import app.wifi.state.WifiSettingsState
import com.chibatching.kotpref.Kotpref
import com.fenletia.jfw2.model.UserSettings
import com.fenletia.jfw2.repository.configuration.SharedPreferenceAppConfigRepository
import option.None
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import wifi.ConnectedSsid
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class SharedStoreTest {
    private val context: Context = ApplicationProvider.getApplicationContext<Context>().also { Kotpref.init(it); UserSettings.clear() }
    private val bus = ActionBus()
    private val store = SharedStore(bus)

    @Test
    fun notificationSettingsPresenterFeedsTheStoreThroughTheBus() {
        val repository = SharedPreferenceAppConfigRepository(context, context.getSharedPreferences("app_config", 0))
        val presenter = NotificationConfigurationActionCreator(bus, UserSettingsAdapter(), repository)

        presenter.showError()
        assertEquals(true, store.openRoamingEnabled.value)
        presenter.setWifiEnabled(false)
        presenter.setConnected(true)
        assertEquals(false, store.openRoamingEnabled.value)
        assertEquals(true, store.notifyAnything.value)

        // A new presenter reads back the saved switch.
        NotificationConfigurationActionCreator(bus, UserSettingsAdapter(), repository).showError()
        assertEquals(false, store.openRoamingEnabled.value)
    }

    @Test
    fun authorizationActionsUpdateTheManagedSsidsAndTheConnectedSsid() {
        val a = ManagedSsid(1, "A", true, null)
        val b = ManagedSsid(2, "B", true, null)
        bus.dispatch(WifiSettingsState.ManagedSSIDsLoaded(setOf(a, b)))

        // Only the entry with the same SSID master id changes.
        bus.dispatch(AuthResult.ConnectionResult(info(2, false)))
        assertEquals(setOf(a, b.copy(autoConnectionAvailable = false)), store.managedSsids.value)

        // The all-SSID switch and its reset apply to every entry.
        bus.dispatch(ConnectionAction.ToggleOffAction(false))
        assertEquals(setOf(a.copy(autoConnectionAvailable = false), b.copy(autoConnectionAvailable = false)), store.managedSsids.value)
        bus.dispatch(ConnectionAction.ToggleOffAction(true))
        bus.dispatch(ConnectionAction.ResetAction())
        assertEquals(false, store.managedSsids.value!!.any { it.autoConnectionAvailable })

        val ssid = ConnectedSsid(1L, "A", "0a:1b", "10.0.0.2")
        bus.dispatch(AuthResult.Failure(ssid))
        assertEquals(ssid, store.connectedSsid.value!!.valueOrNull)
        bus.dispatch(AuthResult.Failure(null))
        assertEquals(None, store.connectedSsid.value)
    }

    private fun info(id: Int, auto: Boolean) = object : ManagedSsidInfo {
        override val autoConnectionAvailable = auto
        override val expiryDate: Date? = null
        override val lastConnectionCountOverDate: Date? = null
        override val ssidMasterId = id
    }
}
