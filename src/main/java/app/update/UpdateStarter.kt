/*
 * Loads managed SSIDs from the coordinator's access point repository and maps them through the
 * filter. The flag is shared by reference, so its value when the map runs is used.
 */
package app.update

import io.reactivex.Single

import app.update.UpdateCoordinator.UpdateSsidMasterResult
import kotlin.jvm.internal.Ref

class UpdateStarter(private val holder: UpdateCoordinator, private val state: Ref.BooleanRef) :
    (Boolean) -> Single<UpdateSsidMasterResult> {
    override fun invoke(enabled: Boolean) = holder.accessPointRepository.loadManagedSSIDs().map(
        ContentVersionFilter(state, enabled))
}
