/*
 * Handles a failed wildcard beacon lookup. It first clears the in-flight marker for the beacon's
 * key. Unless the beacon is flagged resolved, it then replaces the stored row with a fresh
 * unqueried entry, so a later scan sweep retries the lookup.
 */
package app.beacon.manager

import androidx.work.WorkInfo
import app.beacon.storage.SelvoRio
import app.local.content.LocalUnqueriedBeacon

internal class WildcardBeaconFailureTask(
    private val workInfo: WorkInfo,
    private val beaconManager: BeaconManager,
    private val uuid: String,
    private val major: Int,
    private val minor: Int,
    private val address: String,
    private val resolved: Boolean,
    private val detectedAt: Long,
    private val eventTime: Long,
    private val latitude: Double,
    private val longitude: Double,
    private val altitude: Double,
    private val accuracyHorizontal: Float,
    private val accuracyVertical: Float,
    private val timeLag: Long,
    private val rssi: Int,
    private val power: Int,
) {
    fun run() {
        val key = BeaconManager.buildKey(major, minor, uuid, address)
        // The removal happens under the pendingQueries lock, so tasks that touch the map
        // concurrently do not race.
        synchronized(beaconManager.pendingQueries) {
            beaconManager.pendingQueries.remove(key)
        }
        if (resolved) return
        // Keep the beacon in the unqueried list so it is queried again later
        val store = SelvoRio.getInstance()
        // Deleting first keeps an old row for the same major, minor, uuid and address from sitting
        // next to the new one. Both detection times restart at detectedAt, and eventTime is stored
        // as wildcardBeaconId.
        store.deleteBeacon(major, minor, uuid, address)
        store.insertUnqueriedBeacon(
            LocalUnqueriedBeacon(
                uuid = uuid,
                major = major,
                minor = minor,
                address = address,
                firstDetected = detectedAt,
                lastDetected = detectedAt,
                wildcardBeaconId = eventTime,
                latitude = latitude,
                longitude = longitude,
                altitude = altitude,
                accuracyHorizontal = accuracyHorizontal,
                accuracyVertical = accuracyVertical,
                timeLag = timeLag,
                rssi = rssi,
                power = power,
            ),
        )
    }
}
