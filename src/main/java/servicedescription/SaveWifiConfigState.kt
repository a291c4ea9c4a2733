/*
 * When the SSID is non-empty and the flag is false, the same test IsPendingRemoval uses, it saves
 * a copy with auto-connect forced to true and publishes the SSID. Otherwise it does nothing.
 */
package servicedescription

import app.wifi.ManagedSsidInfo

class SaveWifiConfigState(
        private val viewModel: PinDetailsKey
) : (Triple<String, Boolean, ManagedSsidInfo>) -> Unit {
    override fun invoke(values: Triple<String, Boolean, ManagedSsidInfo>) {
            val ssid = values.first
            if (ssid.isNotEmpty() && !values.second) {
                val snapshot = ConfigSnapshotCopy(values.third)
                viewModel.wifiRepository.saveManagedSsidInfo(snapshot)
                viewModel.updatedSsid.accept(ssid)
            }
    }
}
