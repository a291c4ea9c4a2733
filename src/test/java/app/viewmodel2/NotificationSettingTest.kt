package app.viewmodel2

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.fenletia.jfw2.repository.configuration.SharedPreferenceAppConfigRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NotificationSettingTest {

    @Test
    fun switchesAreSavedAndReadBackByTheNextScreen() {
        val context: Context = ApplicationProvider.getApplicationContext()
        val settings = SharedPreferenceAppConfigRepository(context,
            context.getSharedPreferences("notification_setting_test", Context.MODE_PRIVATE))
        val screen = MemberViewModel(context, settings)
        assertEquals(true, screen.memberInfoSubject.value)

        screen.toggleAction.setNotificationEnabled(false)
        screen.toggleAction.setConnectionEnabled(false)
        assertEquals(false, screen.memberInfoSubject.value)

        val reopened = MemberViewModel(context, settings)
        assertEquals(false, reopened.memberInfoSubject.value)
        assertEquals(false, reopened.loadingSubject.value)
        assertEquals(false, reopened.errorSubject.value)
        assertEquals(false, settings.getNotificationSetting().blockingGet())
    }
}
