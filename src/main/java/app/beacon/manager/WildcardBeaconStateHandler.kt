/*
 * Dispatches the outcome of a wildcard beacon work request. Null updates are ignored, SUCCEEDED
 * launches a WildcardBeaconSuccessTask, and FAILED launches a WildcardBeaconFailureTask, each on
 * the owner's beaconScope. All other states do nothing. The beacon and location values captured at
 * enqueue time are forwarded to those tasks along with the WorkInfo itself.
 */
package app.beacon.manager

import androidx.work.WorkInfo
import kotlinx.coroutines.launch

/**
 * Handler for wildcard beacon worker state changes.
 */
internal class WildcardBeaconStateHandler(
    private val owner: BeaconManager,
    val uuid: String,
    val major: Int,
    val minor: Int,
    val address: String,
    val enabled: Boolean,
    val duration: Long,
    val latitude: Double,
    val longitude: Double,
    val altitude: Double,
    val accuracy: Float,
    val distance: Float,
    val delayMillis: Long,
    val count: Int,
    val threshold: Float,
    val intervalMillis: Long,
    val priority: Int
) : (WorkInfo?) -> Unit {
    override fun invoke(state: WorkInfo?) {
        if (state == null) return

        val workState = state.state
        val message = "enqueueGetWildcardBeaconInfo() WildcardBeaconWorker state -> $workState"

        val scope = owner.beaconScope

        if (workState == WorkInfo.State.SUCCEEDED) {
            scope.launch {
                WildcardBeaconSuccessTask(
                    owner, uuid, major, minor, address, enabled,
                    state, duration, latitude, longitude, altitude, accuracy,
                    distance, delayMillis, count, threshold, intervalMillis, priority
                ).run()
            }
        } else if (workState == WorkInfo.State.FAILED) {
            scope.launch {
                // The failure task's argument order differs from the success task's: the WorkInfo
                // comes first, intervalMillis follows duration, and threshold is not passed at
                // all.
                WildcardBeaconFailureTask(
                    state, owner, uuid, major, minor, address, enabled,
                    duration, intervalMillis, latitude, longitude, altitude, accuracy,
                    distance, delayMillis, count, priority
                ).run()
            }
        }
    }
}
