/*
 * Applies the result of a successful wildcard beacon lookup. It clears the in-flight marker,
 * optionally drops the stored row, and then reads a beacon ID from the work output. With no
 * positive ID, the detection is logged as an unresolved UUID ENTER and cached. With a positive ID,
 * the known beacon is fetched, checked against its proximity rule, cached, possibly queued for
 * notification and written to the beacon log. Conditional content and a log upload are enqueued
 * after that.
 */
package app.beacon.manager

import androidx.work.WorkInfo
import event.GeofenceEvent
import app.beacon.storage.BbSettingsStore
import app.beacon.storage.BeaconCache
import app.beacon.storage.BeaconDataStore
import app.beacon.storage.BeaconDatabase
import app.beacon.storage.SelvoRio
import app.beacon.storage.SdkConfigStore
import app.beacon.storage.UserStatusStore
import app.local.content.LocalUserGroup
import app.util.LibraryUtil
import jp.valnerio.worker.api.wildcardbeacon.WildcardBeaconOutputKeys

internal class WildcardBeaconSuccessTask(
    private val beaconManager: BeaconManager,
    private val uuid: String,
    private val major: Int,
    private val minor: Int,
    private val address: String,
    private val removeFromStore: Boolean,
    private val workInfo: WorkInfo,
    private val timestamp: Long,
    private val latitude: Double,
    private val longitude: Double,
    private val altitude: Double,
    private val accuracyHorizontal: Float,
    private val accuracyVertical: Float,
    private val timeLag: Long,
    private val rssi: Int,
    private val power: Float,
    private val eventTime: Long,
    private val txPower: Int,
) {
    fun run() {
        val key = BeaconManager.buildKey(major, minor, uuid, address)
        // The key is cleared before any early return below, so the beacon can be queried again.
        synchronized(beaconManager.pendingQueries) {
            beaconManager.pendingQueries.remove(key)
        }
        if (removeFromStore) {
            SelvoRio.getInstance().deleteBeacon(major, minor, uuid, address)
        }
        // A missing key or a value that is not a Long both fall back to -1, which takes the
        // unresolved branch below.
        val wildcardBeaconId = workInfo.outputData.keyValueMap[WildcardBeaconOutputKeys.SUCCESS_BEACON_ID.key] as? Long ?: -1L
        if (wildcardBeaconId <= 0) {
            BeaconDatabase.getInstance().insertUuidLog(
                event = GeofenceEvent.ENTER,
                dateTime = timestamp,
                uuid = uuid,
                major = major,
                minor = minor,
                address = address,
                lat = latitude,
                lon = longitude,
                altitude = altitude,
                acch = accuracyHorizontal,
                acca = accuracyVertical,
                timelag = timeLag,
                rssi = rssi,
                detectedDistance = power,
                wildcardBeaconId = eventTime,
            )
            // The cache stores the non-positive ID as beaconId. The raw power value serves as the
            // distance here and in the UUID log above.
            BeaconCache.getInstance().saveBeacon(
                beaconId = wildcardBeaconId,
                uuid = uuid,
                major = major,
                minor = minor,
                mac = address,
                rssi = rssi,
                latitude = latitude,
                longitude = longitude,
                altitude = altitude,
                accuracy = accuracyHorizontal,
                verticalAccuracy = accuracyVertical,
                timelag = timeLag,
                detectedDistance = power,
                wildcardBeaconId = eventTime,
            )
            return
        }
        // An ID unknown to BeaconDataStore, or a signal outside the beacon's proximity setting,
        // ends the task with nothing cached, logged or sent.
        val beacon = BeaconDataStore.getInstance().getBeacon(wildcardBeaconId) ?: return
        if (!LibraryUtil.matchesProximity(beacon.proximity, rssi, txPower)) return
        // Unlike the unresolved branch, the distance here is computed from rssi and txPower. The
        // cache takes uuid, major, minor and address from the stored beacon rather than from the
        // scan.
        val distance = LibraryUtil.rssiToDistance(rssi, txPower).toFloat()
        BeaconCache.getInstance().saveBeacon(
            beaconId = wildcardBeaconId,
            uuid = beacon.uuid,
            major = beacon.major,
            minor = beacon.minor,
            mac = beacon.address,
            rssi = rssi,
            latitude = latitude,
            longitude = longitude,
            altitude = altitude,
            accuracy = accuracyHorizontal,
            verticalAccuracy = accuracyVertical,
            timelag = timeLag,
            detectedDistance = distance,
            wildcardBeaconId = eventTime,
        )
        val userStatus = UserStatusStore.provider.getInstance().getUserStatus()
        val config = SdkConfigStore.instance.loadConfig()
        val settings = BbSettingsStore.instance.getSettings()
        // Notification needs at least one group on the beacon, plus either an agreement timestamp
        // above zero or a config that waives agreement. For example, a timestamp of 0 with
        // agreement required gives false.
        val autoNotify = beacon.groups.size > 0 &&
            (settings.agreementTimeStamp > 0 || config.isAgreementNotRequired)
        if (autoNotify) {
            val attributes = BeaconManager.getBeaconAttributes(beacon, userStatus.attributeParams)
            val eventContentInfos = beaconManager.notificationManager.extractContentInfosToNotify(beacon, GeofenceEvent.ENTER)
            val userGroups = beacon.groups
            val localUserGroups = ArrayList<LocalUserGroup>()
            // Flattens the user groups of every beacon group into one list for addWaitingBeacon.
            for (userGroup in userGroups) localUserGroups.addAll(userGroup.userGroups)
            beaconManager.addWaitingBeacon(rssi, beacon.id, eventContentInfos, userGroups, localUserGroups, attributes, GeofenceEvent.ENTER)
        }
        // noticed is 1 only when a notification was queued above and the manager has an
        // application; otherwise it is 0.
        BeaconDatabase.getInstance().insertBeaconLog(
            event = GeofenceEvent.ENTER,
            dateTime = timestamp,
            beaconId = beacon.id,
            address = beacon.address,
            noticed = if (autoNotify && beaconManager.bbManager.application != null) 1 else 0,
            lat = latitude,
            lon = longitude,
            altitude = altitude,
            acch = accuracyHorizontal,
            acca = accuracyVertical,
            timelag = timeLag,
            rssi = rssi,
            groupIds = LibraryUtil.joinEntryIds(beacon),
            wildcardBeaconId = eventTime,
            detectedDistance = distance,
        )
        beaconManager.enqueueConditionalContent()
        // Conditional content is enqueued only after the beacon log is written. The upload follows
        // only when real-time sending is enabled.
        if (!config.disableRealtimeSendlogs) beaconManager.bbManager.enqueueSendLog()
    }
}
