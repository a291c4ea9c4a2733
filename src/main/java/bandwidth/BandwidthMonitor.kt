package bandwidth

import com.facebook.network.connectionclass.ConnectionClassManager
import com.facebook.network.connectionclass.ConnectionQuality
import java.util.concurrent.CopyOnWriteArrayList

/** Forwards the sampler's class changes, with the measured rate (kbit/s), to its listeners. */
class BandwidthMonitor private constructor(private val manager: ConnectionClassManager) :
    ConnectionClassManager.ConnectionClassStateChangeListener {

    interface Listener {
        fun onBandwidthChanged(bandwidthState: BandwidthState, bps: Double)
    }

    val listeners: MutableList<Listener> = CopyOnWriteArrayList()

    /** Starts a new measurement: earlier samples are dropped. */
    fun startMeasuring(state: BandwidthState) = manager.reset()

    /** Adds [listener] and returns the current class. */
    fun register(listener: Listener): BandwidthState = manager.currentBandwidthQuality.also { listeners.add(listener) }

    override fun onBandwidthStateChange(bandwidthState: ConnectionQuality) =
        listeners.forEach { it.onBandwidthChanged(bandwidthState, manager.downloadKBitsPerSecond) }

    companion object {
        private val monitor by lazy {
            ConnectionClassManager.getInstance().let { manager -> BandwidthMonitor(manager).also { manager.register(it) } }
        }

        @JvmStatic
        fun getInstance(): BandwidthMonitor = monitor
    }
}
