/*
 * Forwards each ManagedSsidInfo it receives, unchanged, into the given stream through its accept
 * method.
 */
package app.dashboard

import app.wifi.ManagedSsidInfo
import app.stream.EventStream

class ManagedSsidInfoForwarder(private val stream: EventStream<ManagedSsidInfo>) : (ManagedSsidInfo) -> Unit {
    override fun invoke(info: ManagedSsidInfo) {
        stream.accept(info)
    }
}
