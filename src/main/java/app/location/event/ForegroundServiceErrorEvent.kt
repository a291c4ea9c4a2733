/*
 * Holds a UUID and restart and foreground flags for one error event, printed by toString.
 */
package app.location.event

data class ForegroundServiceErrorEvent(
    val uuid: String,
    val isRestart: Boolean,
    val isForeground: Boolean
) {
    override fun toString(): String {
        return "FirebaseStartForegroundServiceErrorEvent(uuid=$uuid, isRestart=$isRestart, isForeground=$isForeground)"
    }
}
