package com.fenletia.jfw2.repository.authhistory

import androidx.test.core.app.ApplicationProvider
import app.config.Clock
import com.fenletia.jfw2.realm.RealmProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.LocalDate
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class RealmAuthHistoryRepositoryTest {

    @Test
    fun savedLogsAreReadBackLatestFirst() {
        var now = 1_000L
        val clock = object : Clock {
            override fun now() = Date(now)
            override fun getSettings(): LocalDate = LocalDate.of(2024, 1, 1)
        }
        val repository = RealmAuthHistoryRepository(RealmProvider(ApplicationProvider.getApplicationContext()), clock)
        repository.clearHistory().blockingAwait()
        repository.saveHistory(7, "first").blockingGet()
        now = 3_000L
        repository.saveHistory(9, "second").blockingGet()
        now = 2_000L
        repository.saveHistory(8, null).blockingGet()

        val logs = repository.loadHistory().blockingGet()
        assertEquals(listOf(9, 8, 7), logs.map { it.ssidMasterId })
        assertEquals(listOf(3_000L, 2_000L, 1_000L), logs.map { it.loginTime.time })
        assertEquals(listOf(9), repository.latestAuth().blockingGet())

        repository.deleteBySsidMasterIds(arrayListOf(9)).blockingAwait()
        assertEquals(listOf(8, 7), repository.loadHistory().blockingGet().map { it.ssidMasterId })
    }
}
