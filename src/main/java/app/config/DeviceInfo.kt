/*
 * Tracks mutable foreground and screen state; copyOf makes an independent snapshot.
 */
package app.config

data class DeviceInfo(
    var isForeground: Boolean = false,
    var isScreenOn: Boolean = true
) {
    companion object {
        fun copyOf(x: DeviceInfo): DeviceInfo = DeviceInfo(x.isForeground, x.isScreenOn)
    }
}
