package app.viewmodel2

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.test.core.app.ApplicationProvider
import app.binding.MenuContentBinding
import com.fenletia.jfw2.notification.Notifier
import com.fenletia.jfw2.ui.menu.notification.NotificationSettingActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationSettingTest {

    /** The notification setting screen as the menu opens it, injected from the Application's graph; its switch. */
    private fun openScreen(): Pair<Activity, androidx.appcompat.widget.SwitchCompat> {
        val screen = Robolectric.buildActivity(NotificationSettingActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val root = screen.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        return screen to DataBindingUtil.getBinding<MenuContentBinding>(root)!!.notifyAllRow.switchView
    }

    @Test
    fun theSwitchTurnsTheNotifiersLoginResultsOffAndOnAgain() {
        val context: Context = ApplicationProvider.getApplicationContext()
        val manager = context.getSystemService(NotificationManager::class.java)
        val notifier = Notifier(context, manager).apply { prepare() }
        val (screen, switch) = openScreen()
        assertEquals(true, switch.isChecked)

        // Off: the menu is asked to refresh, and a failed login posts nothing.
        switch.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        notifier.notifyCommunicationFailedWithError("Cafe_Free", "E1")
        assertEquals(0, shadowOf(manager).allNotifications.size)

        // The screen opened again shows it off; on again, the failed login is posted.
        val (_, reopened) = openScreen()
        assertEquals(false, reopened.isChecked)
        reopened.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        notifier.notifyCommunicationFailedWithError("Cafe_Free", "E1")
        assertEquals(1, shadowOf(manager).allNotifications.size)
    }
}
