package repository

import app.beacon.storage.BeaconDataStore
import app.beacon.storage.UserStatusStore
import app.local.content.LocalBeaconGroup
import app.local.content.LocalUserGroup
import event.GeofenceEvent
import jp.valnerio.entities.coordination.ContentInfo
import jp.valnerio.manager.notification.BbNotificationManager

/**
 * What the beacon manager hands to the app for a stored beacon, read fresh from the store: the
 * contents to notify for an event, its groups and user groups, and the attribute keys to report.
 */
internal class ContentInfoRepository private constructor() {
    fun getContents(beaconId: Long, event: GeofenceEvent): List<ContentInfo> {
        val beacon = BeaconDataStore.get().getBeacon(beaconId) ?: return emptyList()
        return BbNotificationManager.instance?.extractContentInfosToNotify(beacon, event) ?: emptyList()
    }

    fun getGroups(beaconId: Long): List<LocalBeaconGroup> = BeaconDataStore.get().getBeacon(beaconId)?.groups ?: emptyList()

    fun getUserGroups(beaconId: Long): ArrayList<LocalUserGroup> = ArrayList(getGroups(beaconId).flatMap { it.userGroups })

    fun getAttributeParams(beaconId: Long): String = UserStatusStore.getInstance().getUserStatus().attributeParams

    companion object {
        private val instance = ContentInfoRepository()
        fun getInstance(): ContentInfoRepository = instance
    }
}
