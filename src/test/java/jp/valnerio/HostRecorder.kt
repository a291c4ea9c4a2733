package jp.valnerio

import app.beacon.model.BbNotificationCode
import jp.valnerio.entities.coordination.ContentInfo
import jp.valnerio.entities.coordination.GroupInfo
import jp.valnerio.entities.coordination.UserGroupInfo
import jp.valnerio.manager.BbApplication
import java.util.concurrent.CopyOnWriteArrayList

/** The host app's side of the SDK in tests: records what the SDK hands it. */
class HostRecorder : BbApplication {
    val codes = CopyOnWriteArrayList<BbNotificationCode>()
    val messages = CopyOnWriteArrayList<String>()
    val entered = CopyOnWriteArrayList<Pair<Long, List<Long>>>()
    val further = CopyOnWriteArrayList<Long>()

    override fun onBbNotification(code: BbNotificationCode, message: String) { codes += code; messages += message }

    override fun onBeaconEnter(beaconId: Long, rssi: Int, groups: List<GroupInfo>, userGroups: List<UserGroupInfo>,
                               contents: List<ContentInfo>, attributes: Map<String, String>) {
        entered += beaconId to contents.map { it.contentId }
    }

    override fun onBeaconExit(beaconId: Long, groups: List<GroupInfo>, userGroups: List<UserGroupInfo>, contents: List<ContentInfo>) {}

    override fun onBeaconFurtherAction(beaconId: Long, groups: List<GroupInfo>, userGroups: List<UserGroupInfo>, content: ContentInfo) {
        further += content.contentId
    }
}
