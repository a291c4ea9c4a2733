package app.wifi.ui

import app.lifecycle.ActivityEvent

/**
 * Used as a mapper: true for RESUME, false for any other event.
 */
internal object ResumedFilter : (ActivityEvent) -> Boolean {
    override fun invoke(state: ActivityEvent): Boolean = state == ActivityEvent.RESUME
}
