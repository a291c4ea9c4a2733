package app.ads

import app.wifi.ManagedSsidInfo

class ReplaceMatchingEntry(val owner: ManagedSsidStore) : Function1<ManagedSsidInfo, Unit> {
    override fun invoke(info: ManagedSsidInfo): Unit {
        // Does nothing while tags holds null; republishes even when nothing matched.
        val current = owner.tags.value
        if (current != null) {
            val entries = current.toMutableSet()
            // Swap the entry with the same SSID master id for a copy carrying the new auto-connection flag
            val match = entries.firstOrNull { it.ssidMasterId == info.ssidMasterId }
            if (match != null) {
                val updated = match.copy(autoConnectionAvailable = info.isAutoConnectionAvailable)
                // Removing first keeps the entry when the copy equals the original.
                entries.remove(match)
                entries.add(updated)
            }
            owner.tags.accept(entries)
        }
    }
}
