package bandwidth

import com.facebook.network.connectionclass.ConnectionQuality

/** The sampler's bandwidth class (UNKNOWN until enough samples). */
typealias BandwidthState = ConnectionQuality
