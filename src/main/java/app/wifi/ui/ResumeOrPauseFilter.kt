package app.wifi.ui

import app.lifecycle.ActivityEvent

/**
 * Keeps only RESUME and PAUSE, giving resumeState a strict on/off stream.
 */
internal object ResumeOrPauseFilter : (ActivityEvent) -> Boolean {
    override fun invoke(state: ActivityEvent): Boolean = state == ActivityEvent.RESUME || state == ActivityEvent.PAUSE
}
