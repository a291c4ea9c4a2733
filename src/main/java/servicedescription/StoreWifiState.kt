/*
 * Saves each incoming Boolean and String pair onto the activity's statePair, replacing the
 * previous one.
 */
package servicedescription

import com.fenletia.jfw2.ui.top.other.WiFiServiceDescriptionActivity

class StoreWifiState(
        private val activity: WiFiServiceDescriptionActivity
) : (Pair<Boolean, String>) -> Unit {
    override fun invoke(state: Pair<Boolean, String>) {
        activity.statePair = state
    }
}
