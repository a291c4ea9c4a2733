package app.ads

import store.SharedStore
import app.wifi.ManagedSsidInfo

class ReplaceMatchingEntry(val owner: SharedStore) : Function1<ManagedSsidInfo, Unit> {
    override fun invoke(info: ManagedSsidInfo): Unit {
        // Does nothing while managedSsids holds null; republishes even when nothing matched.
        val current = owner.managedSsids.value
        if (current != null) {
            val entries = current.toMutableSet()
            // Swap the entry with the same SSID master id for a copy carrying the new auto-connection flag
            val match = entries.firstOrNull { it.ssidMasterId == info.ssidMasterId }
            if (match != null) {
                val updated = match.copy(autoConnectionAvailable = info.autoConnectionAvailable)
                // Removing first keeps the entry when the copy equals the original.
                entries.remove(match)
                entries.add(updated)
            }
            owner.managedSsids.accept(entries)
        }
    }
}
