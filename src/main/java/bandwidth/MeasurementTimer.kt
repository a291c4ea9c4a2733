package bandwidth

import com.facebook.network.connectionclass.DeviceBandwidthSampler

/** Samples the bytes received while a download runs. */
typealias MeasurementTimer = DeviceBandwidthSampler
