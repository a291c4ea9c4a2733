/*
 * Queues an item on BeaconManager's waiting list for one of two sources, chosen by kind. With kind
 * 0, data is a target beacon and owner is a BeaconManager, and the beacon is queued for an EXIT
 * event. With any other kind, data is a GeofenceInfo and owner is a GeofenceManager, and the
 * geofence is queued for an ENTER event.
 */
package app.beacon.manager

import app.beacon.storage.BeaconDataStore
import app.geofence.GeofenceManager
import app.local.content.GeofenceInfo
import app.local.content.LocalTargetBeaconInfo
import app.local.content.LocalUserGroup
import event.GeofenceEvent

class GeofenceNotifyAction(private val kind: Int, val data: Any, val owner: Any) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // The unchecked casts below throw ClassCastException if data and owner do not match
            // the kind.
            0 -> {
                val target = data as LocalTargetBeaconInfo
                val manager = owner as BeaconManager
                // The beacon is re-read from BeaconDataStore by id. If it is no longer stored,
                // nothing is queued.
                val beacon = BeaconDataStore.get().getBeacon(target.id)
                beacon?.let { beaconInfo ->
                    val contentInfos =
                        manager.notificationManager.extractContentInfosToNotify(beaconInfo, GeofenceEvent.EXIT)
                    val groups = beaconInfo.groups
                    val userGroups = arrayListOf<LocalUserGroup>()
                    for (group in groups) {
                        // User groups are flattened in group order, and duplicates shared by
                        // several groups are kept.
                        val members = group.userGroups.map { it }
                        userGroups.addAll(members)
                    }
                    // The first argument, named rssi in UserStatusNotifyAction's call, is 0 here,
                    // and attributes are always empty on both branches.
                    manager.addWaitingBeacon(
                        0,
                        beaconInfo.id,
                        contentInfos,
                        groups,
                        userGroups,
                        attributes = emptyMap(),
                        GeofenceEvent.EXIT
                    )
                }
            }

            else -> {
                val geofence = data as GeofenceInfo
                val geofenceManager = owner as GeofenceManager
                val stored = BeaconDataStore.get().getGeofence(geofence.localId)
                stored?.let { geofenceInfo ->
                    val contentInfos = geofenceManager.notificationManager
                        .extractContentInfosToNotify(geofenceInfo, GeofenceEvent.ENTER)
                    val groups = geofenceInfo.groups
                    val userGroups = arrayListOf<LocalUserGroup>()
                    for (group in groups) {
                        val members = group.userGroups.map { it }
                        userGroups.addAll(members)
                    }
                    // The waiting list lives in BeaconManager, so this branch obtains it through
                    // getInstance with the GeofenceManager's context. The geofence's localId is
                    // passed in the beacon id slot.
                    val manager = BeaconManager.getInstance(geofenceManager.context)
                    manager.addWaitingBeacon(
                        0,
                        geofenceInfo.localId,
                        contentInfos,
                        groups,
                        userGroups,
                        attributes = emptyMap(),
                        GeofenceEvent.ENTER
                    )
                }
            }
        }
    }
}
