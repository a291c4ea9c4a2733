package app.ads

import app.wifi.ManagedSsidInfo

class SelectionReplacer(private val owner: NativeAdViewModel) : (ManagedSsidInfo) -> Unit {
  // Replaces the SSID matching the given master id with an updated copy; does nothing while no set is held yet.
  override fun invoke(info: ManagedSsidInfo) {
    val tags = owner.tags
    val current = tags.value ?: return
    // Works on a new mutable copy, so the held set is replaced rather than mutated.
    val ssids = current.toMutableSet()
    val managedSsid = ssids.find { it.ssidMasterId == info.ssidMasterId }
    if (managedSsid != null) {
      // Auto-connect is always cleared; only the selected-connected flag comes from info.
      val updateSsid = managedSsid.copy(
          isAutomaticallyConnected = false,
          isAnySelectedSsidConnected = info.isAnySelectedSsidConnected
      )
      // Removing first keeps a single entry per master id.
      ssids.remove(managedSsid)
      ssids.add(updateSsid)
    }
    // Emits even when no id matched, republishing an equal set.
    tags.accept(ssids)
  }
}
