/*
 * Saves the triple's ManagedSsidInfo with auto-connect set to the negated flag, then publishes the
 * SSID on updatedSsid. It does not check the SSID or the flag first.
 */
package servicedescription

import app.wifi.ManagedSsidInfo

class MarkPendingRemoval(
        private val viewModel: PinDetailsKey
) : (Triple<String, Boolean, ManagedSsidInfo>) -> Unit {
    override fun invoke(values: Triple<String, Boolean, ManagedSsidInfo>) {
        val ssid = values.first
        val snapshot = PendingRemovalSnapshot(values.third, values)
        viewModel.wifiRepository.saveManagedSsidInfo(snapshot)
        viewModel.updatedSsid.accept(ssid)
    }
}
