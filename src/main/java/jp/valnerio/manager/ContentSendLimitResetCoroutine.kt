/*
 * Processes waiting beacon content, then may reset the content send-limit expiry to 0 depending on
 * the stored beacon update coordinates.
 */
package jp.valnerio.manager

import app.beacon.manager.BeaconManager
import app.beacon.storage.UserStatusStore
import kotlinx.coroutines.CoroutineScope

/**
 * コンテンツの送信間隔リミットリセット
 */
internal class ContentSendLimitResetCoroutine(private val manager: BbManager) :
    suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        BeaconManager.getInstance(manager.context).handleWaitingBeaconContentInfos()

        val userStatusStore = UserStatusStore.instance.getUserStatus()
        // The reset runs only when latitude and longitude both equal -1.0; if either differs, the
        // expiry is left as it is.
        if (userStatusStore.beaconUpdateLat == -1.0 && userStatusStore.beaconUpdateLon == -1.0) {
            UserStatusStore.instance.updateUserStatus(
                contentSendLimitExpires = 0
            )
        }
    }
}
