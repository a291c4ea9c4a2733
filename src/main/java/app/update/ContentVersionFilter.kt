/*
 * Turns a set of managed SSIDs into a result whose increase flag is true only when the shared flag
 * is false and enabled is true.
 */
package app.update

import app.update.UpdateCoordinator.UpdateSsidMasterResult
import app.wifi.ManagedSsid
import kotlin.jvm.internal.Ref

class ContentVersionFilter(
    private val configState: Ref.BooleanRef,
    private val enabled: Boolean?
) :
    (Set<ManagedSsid>) -> UpdateSsidMasterResult {
    override fun invoke(ManagedSSIDWithConfiguration: Set<ManagedSsid>) =
        UpdateSsidMasterResult(
            ManagedSSIDWithConfiguration, !configState.element && enabled!!
        )
}
