/*
 * Maps an activity event to true for RESUME and to false otherwise.
 */
package app.wifi.ui

import com.trello.rxlifecycle3.android.ActivityEvent

internal object ResumedFilter : (ActivityEvent) -> Boolean {
    override fun invoke(state: ActivityEvent): Boolean = state == ActivityEvent.RESUME
}
