package jp.valnerio.manager

import app.beacon.model.BbNotificationCode
import jp.valnerio.entities.coordination.ContentInfo
import jp.valnerio.entities.coordination.GroupInfo
import jp.valnerio.entities.coordination.UserGroupInfo

/** What the host app receives from the SDK (BbManager.application); the host Application implements it. */
interface BbApplication {
    fun onBbNotification(code: BbNotificationCode, message: String)

    fun onBeaconEnter(beaconId: Long, rssi: Int, groups: List<GroupInfo>, userGroups: List<UserGroupInfo>,
                      contents: List<ContentInfo>, attributes: Map<String, String>)

    fun onBeaconExit(beaconId: Long, groups: List<GroupInfo>, userGroups: List<UserGroupInfo>, contents: List<ContentInfo>)

    fun onBeaconFurtherAction(beaconId: Long, groups: List<GroupInfo>, userGroups: List<UserGroupInfo>, content: ContentInfo)
}
