/*
 * Cancels notification id 2 through the activity's notifier on every call, whatever Long value it
 * receives.
 */
package app.top.wifi

import com.fenletia.jfw2.ui.top.TopPageActivity

class CancelNotificationLambda(private val activity: TopPageActivity) : Function1<Long, Unit> {
    override fun invoke(p1: Long) {
        activity.notifier.notificationManager.cancel(2)
    }
}
