/*
 * Calls the activity's refresh method once for each Unit it receives.
 */
package app.top.wifi

import com.fenletia.jfw2.ui.top.TopPageActivity

internal class OnRefreshLambda(
    private val activity: TopPageActivity
) : Function1<Unit, Unit> {
    override fun invoke(p1: Unit) {
        activity.refresh()
    }
}
