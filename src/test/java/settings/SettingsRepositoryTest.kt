package settings

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.config.SystemClock2
import com.chibatching.kotpref.Kotpref
import com.fenletia.jfw2.model.UserSettings
import com.fenletia.jfw2.realm.RealmProvider
import com.fenletia.jfw2.repository.term.RealmTermAgreementRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsRepositoryTest {
    private val context: Context = ApplicationProvider.getApplicationContext<Context>().also { Kotpref.init(it); UserSettings.clear() }
    private val realmProvider = RealmProvider(context)
    private val repository = SettingsRepositoryImpl(SystemClock2())

    @Test
    fun aNewMembersTermAgreementsStartOverUntilTheTrackerStoresThem() {
        RealmTermAgreementRepository(realmProvider).tracker.blockingAwait()
        assertEquals(true, repository.getTermStatus().blockingGet())

        repository.clearTermAgreements().blockingGet()
        assertEquals(false, repository.getTermStatus().blockingGet())
    }

    @Test
    fun theInstallDateIsTakenOnTheFirstDailyCheckOnly() {
        assertEquals(true, repository.checkDailyUpdate().blockingGet())
        assertEquals(8, UserSettings.installDate?.length)
        assertEquals(false, repository.checkDailyUpdate().blockingGet())
    }
}
