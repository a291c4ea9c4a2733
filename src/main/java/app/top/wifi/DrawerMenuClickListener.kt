package app.top.wifi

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
        // Opens the drawer from the start edge, which is the right side in RTL layouts.
        binding.drawerLayout.openDrawer(GravityCompat.START)
        // The MENU_TOP analytics call is paired with the activity's compositeDisposable.
        androidx.appcompat.widget.m_2.o(
            activity.analyticsDispatcher.observeLocationEvents(AnalyticsEvent.MENU_TOP),
            activity.compositeDisposable
        )
    }
}
