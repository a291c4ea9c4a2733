/*
 * Queues a beacon for an ENTER notification, using the stored copy of the beacon instead of the
 * target passed in. It re-reads the beacon from BeaconDataStore by id and derives attributes from
 * the beacon and the user status's attributeParams. It then extracts content infos to notify,
 * flattens the groups' user groups, and hands all of it to addWaitingBeacon. If the store has no
 * beacon with that id, nothing is queued.
 */
package app.beacon.manager

import app.beacon.storage.BeaconDataStore
import app.local.content.LocalTargetBeaconInfo
import app.local.content.LocalUserStatus
import event.GeofenceEvent

internal class UserStatusNotifyAction(
    private val geofence: LocalTargetBeaconInfo,
    private val owner: BeaconManager,
    private val userStatus: LocalUserStatus,
    private val eventType: Int
) : () -> Unit {

    override fun invoke() {
        // eventType is forwarded unchanged as the rssi argument, while the event recorded is
        // always GeofenceEvent.ENTER.
        val level = eventType
        val beaconManager = owner
        val userStatus = userStatus

        // Get the latest information for the beacon
        val dataStore = BeaconDataStore.get()
        val beacon = dataStore.getBeacon(geofence.id)

        if (beacon != null) {
            // Unlike GeofenceNotifyAction, which always passes empty attributes, this path passes
            // the attributes computed for the current user status.
            val validAttributes = BeaconManager.getBeaconAttributes(
                beacon,
                userStatus.attributeParams
            )

            // Extract content for notification
            val contentInfos = beaconManager.notificationManager
                .extractContentInfosToNotify(beacon, GeofenceEvent.ENTER)

            // Add to waiting list using BeaconManager's method
            val userGroups = beacon.groups
                .flatMap { group -> group.userGroups }
                .toCollection(ArrayList())

            beaconManager.addWaitingBeacon(
                rssi = level,
                beaconId = beacon.id,
                contents = contentInfos,
                groups = beacon.groups,
                userGroups = userGroups,
                attributes = validAttributes,
                eventType = GeofenceEvent.ENTER,
            )
        }
    }
}
