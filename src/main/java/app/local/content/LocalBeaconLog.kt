/*
 * Records one beacon log entry with its event kinds, time, beacon identity, optional location and
 * signal data.
 */
package app.local.content

import java.util.TimeZone

internal data class LocalBeaconLog(
    val id: Long = 0L,
    val logKind: Int = 0,
    val eventKind: Int = 0,
    val dateTime: Long = 0L,
    val beaconId: Long = 0L,
    val noticed: Int = 0,
    val latitude: Double? = 0.0,
    val longitude: Double? = 0.0,
    val accuracyHorizontal: Float? = 0.0f,
    val accuracyVertical: Float? = 0.0f,
    val timeLag: Long = 0L,
    val uuid: String = "",
    val major: Int = 0,
    val minor: Int = 0,
    val address: String = "",
    val altitude: Double? = 0.0,
    val timezone: String = TimeZone.getDefault().id,
    val rssi: Int? = 0,
    val groupIds: String = "",
    val debug: String = "",
    val wildcardBeaconId: Long = 0L,
    val detectedDistance: Float = 0.0f
)
