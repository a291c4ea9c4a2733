package app.update

import app.update.UpdateCoordinator.UpdateSsidMasterResult
import gj.b_2
import kotlin.jvm.internal.Ref

class UpdateStarter(private val holder: UpdateCoordinator, private val state: Ref.BooleanRef) :
    (Boolean) -> b_2<UpdateSsidMasterResult> {
    /**
     * The ref is read as each result is mapped, so writes made before then still count.
     */
    override fun invoke(enabled: Boolean) = holder.accessPointRepository.loadManagedSSIDs().map(
        ContentVersionFilter(state, enabled))
}
