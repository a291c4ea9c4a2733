/*
 * Pairs an update result with the repository fixed at construction. The result combines the
 * constructor's local settings with the settings passed in.
 */
package app.update

import app.config2.AppSettings
import app.config2.ContentInfo2
import app.update.UpdateCoordinator.UpdateSsidMasterResult
import app.update.UpdateCoordinator.UpdatingContentResult

//戻り値にせっていするUpdatingContentResultをPairにして返却する
class ContentSnapshotMapper(
    private val localContent: AppSettings,
    private val snapshot: UpdateSsidMasterResult?,
    private val repository: ContentInfo2
) :
    (AppSettings) -> Pair<UpdatingContentResult, ContentInfo2> {
    /**
     * When there is no snapshot, the managed SSIDs are null and the increase flag is false.
     */
    override fun invoke(localContentVersion: AppSettings) = Pair(
        UpdatingContentResult(
            localContent,
            localContentVersion,
            snapshot?.managedSSIDs,
            snapshot?.isIncreaseSSIDMaster ?: false
        ), repository
    )
}
