/*
 * A callable that, when invoked, reloads the stored geofence by its local id and, if it still
 * exists, passes its exit-event contents, its groups and all their user groups flattened into one
 * list to the beacon manager's waiting list.
 */
package app.geofence

import app.beacon.manager.BeaconManager
import app.beacon.storage.BeaconDataStore
import event.GeofenceEvent
import app.local.content.GeofenceInfo

class GeofenceExitNotifier(private val geofenceInfo: GeofenceInfo,
                           private val manager: GeofenceManager
    ): () -> Unit {

    override fun invoke() {
        // The geofence is looked up again at call time, so a geofence removed from the store after
        // this object was built makes the call a no-op.
        val geofence = BeaconDataStore.get().getGeofence(geofenceInfo.localId)
        geofence?.let {
            val triggerEvent = GeofenceEvent.EXIT
            val contentsToNotify = manager.notificationManager.extractContentInfosToNotify(it, triggerEvent)
            val groups = it.groups
            val userGroups = ArrayList(groups.flatMap { group -> group.userGroups })

            BeaconManager.getInstance(manager.context).addWaitingBeacon(
                0,
                it.localId, contentsToNotify, groups, userGroups, emptyMap(),
                triggerEvent)
        }
    }
}
