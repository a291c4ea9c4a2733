/*
 * Processes a batch of BLE scan results, then sweeps the stored list of beacons still waiting for
 * a server lookup. Each result that carries manufacturer data under ID 0x4C goes to
 * manager.onScanResult. Every UnqueriedBeacon row is then copied into memory under the database
 * lock, so the sweep itself runs after the lock is released. Pending entries past either age limit
 * are deleted and written to the UUID log, followed by an exit log or a cache entry. The rest are
 * queued again for a wildcard lookup when the network is up, and a log upload is queued last
 * unless real-time sending is off.
 */
package app.beacon.manager

import android.bluetooth.le.ScanResult
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.activity.z_2
import event.GeofenceEvent
import app.beacon.storage.BeaconCache
import app.beacon.storage.BeaconDatabase
import app.beacon.storage.SelvoRio
import app.beacon.storage.SdkConfigStore
import app.beacon.storage.UserStatusStore
import app.local.content.LocalUnqueriedBeacon
import app.util.LibraryUtil

internal class BeaconsFoundTask(
    private val results: List<ScanResult>,
    private val manager: BeaconManager,
) {
    fun run() {
        for (result in results) {
            try {
                // Results with no scan record, or with no data for ID 0x4C, are skipped through
                // continue; only that manufacturer payload is passed on.
                val iBeaconBytes = result.scanRecord?.getManufacturerSpecificData(0x4C) ?: continue
                manager.onScanResult(result.device, result.rssi, iBeaconBytes)
            } catch (_: NullPointerException) {
                // skip results that cannot be read
            }
        }

        // Seconds taken with integer division, so 5,999 ms gives 5. It is read once, so every
        // pending entry is aged against the same instant and the EXIT log uses it as its time.
        val now = System.currentTimeMillis() / 1000
        val store = SelvoRio.getInstance()
        val pendingBeacons = ArrayList<LocalUnqueriedBeacon>()
        // Rows are copied while the store's lock is held, and the database is closed before the
        // lock is released; the slower per-entry work below then runs outside the lock.
        synchronized(store.database.lock) {
            var db: SQLiteDatabase? = null
            try {
                db = store.database.database.readableDatabase
                val cursor: Cursor = db.rawQuery("SELECT * from UnqueriedBeacon", null)
                while (cursor.moveToNext()) {
                    pendingBeacons.add(SelvoRio.fromCursor(cursor))
                }
                cursor.close()
            } catch (_: Exception) {
                // pending table query failure — proceed with whatever was read so far
            }
            // This runs even after a failed query, so the rows added before the error are still
            // processed.
            db?.close()
        }

        for (pending in pendingBeacons) {
            val expiredFirstDetected = (now - pending.firstDetected) > z_2.A
            val expiredLastDetected = (now - pending.lastDetected) > z_2.B
            // Both comparisons are strict, so an entry whose age equals z_2.A or z_2.B exactly
            // stays pending. When both ages are past their limits, the lastDetected branch below
            // wins.
            if (expiredFirstDetected || expiredLastDetected) {
                // Expired: drop the pending entry and log it as an unresolved beacon
                SelvoRio.getInstance().deleteBeacon(pending.major, pending.minor, pending.uuid, pending.address)

                // The distance comes from the stored RSSI and power. It is reused for the cache
                // entry when only the first-detected age has expired.
                val entryProximity = LibraryUtil.rssiToDistance(pending.rssi, pending.power).toFloat()
                BeaconDatabase.getInstance().insertUuidLog(
                    event = GeofenceEvent.ENTER,
                    dateTime = pending.firstDetected,
                    uuid = pending.uuid,
                    major = pending.major,
                    minor = pending.minor,
                    address = pending.address,
                    lat = pending.latitude,
                    lon = pending.longitude,
                    altitude = pending.altitude,
                    acch = pending.accuracyHorizontal,
                    acca = pending.accuracyVertical,
                    timelag = pending.timeLag,
                    rssi = pending.rssi,
                    detectedDistance = entryProximity,
                    wildcardBeaconId = pending.wildcardBeaconId,
                )

                // If the beacon has gone unseen for longer than z_2.B, an EXIT follows the ENTER.
                // If only the first-detected age expired, the beacon is cached as still present
                // instead.
                if (expiredLastDetected) {
                    val config = SdkConfigStore.instance.loadConfig()
                    val userStatus = UserStatusStore.provider.getInstance().getUserStatus()
                    var lat = 0.0
                    var lng = 0.0
                    var alt = 0.0
                    var accuracy = 0f
                    var verticalAccuracy = 0f
                    var timeLag = 0L
                    if (!config.disableLocationOnExitLog) {
                        lat = userStatus.lastLat
                        lng = userStatus.lastLon
                        alt = userStatus.lastAlt
                        accuracy = userStatus.lastAccuracy
                        verticalAccuracy = userStatus.lastVerticalAccuracy
                        // This is the age of the last known fix in whole seconds, so a fix 90,500
                        // ms old gives 90. When location is disabled for exit logs, all position
                        // fields stay at zero.
                        timeLag = (System.currentTimeMillis() - userStatus.locationTime) / 1000
                    }
                    BeaconDatabase.getInstance().insertUuidLog(
                        event = GeofenceEvent.EXIT,
                        dateTime = now,
                        uuid = pending.uuid,
                        major = pending.major,
                        minor = pending.minor,
                        address = pending.address,
                        lat = lat,
                        lon = lng,
                        altitude = alt,
                        acch = accuracy,
                        acca = verticalAccuracy,
                        timelag = timeLag,
                        rssi = 0,
                        detectedDistance = 0f,
                        wildcardBeaconId = pending.wildcardBeaconId,
                    )
                } else {
                    // The cache entry gets beaconId 0 because no lookup produced an ID for this
                    // beacon.
                    BeaconCache.getInstance().saveBeacon(
                        beaconId = 0L,
                        uuid = pending.uuid,
                        major = pending.major,
                        minor = pending.minor,
                        mac = pending.address,
                        rssi = pending.rssi,
                        latitude = pending.latitude,
                        longitude = pending.longitude,
                        altitude = pending.altitude,
                        accuracy = pending.accuracyHorizontal,
                        verticalAccuracy = pending.accuracyVertical,
                        timelag = pending.timeLag,
                        detectedDistance = entryProximity,
                        wildcardBeaconId = pending.wildcardBeaconId,
                    )
                }
            } else if (LibraryUtil.isInternetAvailable(manager.context)) {
                // Entries that have not expired are queued again only while online, with push
                // notification suppressed. Offline, they stay in the table for a later run.
                manager.enqueueWildcardBeaconInfo(
                    uuidString = pending.uuid,
                    major = pending.major,
                    minor = pending.minor,
                    address = pending.address,
                    latitude = pending.latitude,
                    longitude = pending.longitude,
                    altitude = pending.altitude,
                    accuracyHorizontal = pending.accuracyHorizontal,
                    accuracyAltitude = pending.accuracyVertical,
                    detectedTime = pending.firstDetected,
                    timeLag = pending.timeLag,
                    rssi = pending.rssi,
                    txPower = pending.power,
                    wildcardBeaconId = pending.wildcardBeaconId,
                    skipPushNotification = true,
                )
            }
        }

        // The config is loaded again here because the one read inside the loop exists only on the
        // EXIT path.
        if (!SdkConfigStore.instance.loadConfig().disableRealtimeSendlogs) {
            manager.bbManager.enqueueSendLog()
        }
    }
}
