/*
 * Predicate that passes only RESUME and PAUSE activity events and drops every other event.
 */
package app.wifi.ui

import com.trello.rxlifecycle3.android.ActivityEvent

internal object ResumeOrPauseFilter : (ActivityEvent) -> Boolean {
    override fun invoke(state: ActivityEvent): Boolean = state == ActivityEvent.RESUME || state == ActivityEvent.PAUSE
}
