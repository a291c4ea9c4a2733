/*
 * Handles clicks on the top page's menu control by opening the drawer from the start edge and
 * recording the MENU_TOP analytics event.
 */
package app.top.wifi

import io.reactivex.rxkotlin.addTo

import android.view.View
import androidx.core.view.GravityCompat
import app.binding.ActivityTopPageBinding
import app.location.event.AnalyticsEvent
import com.fenletia.jfw2.ui.top.TopPageActivity

internal class DrawerMenuClickListener(
    private val binding: ActivityTopPageBinding,
    private val activity: TopPageActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        binding.drawerLayout.openDrawer(GravityCompat.START)
        // The subscription joins the activity's composite disposable, so it is disposed along with
        // the activity's other subscriptions.
        activity.analyticsDispatcher.observeLocationEvents(AnalyticsEvent.MENU_TOP).addTo(activity.compositeDisposable)
    }
}
