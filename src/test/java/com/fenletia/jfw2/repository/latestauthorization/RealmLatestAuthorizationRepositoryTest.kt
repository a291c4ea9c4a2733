package com.fenletia.jfw2.repository.latestauthorization

import androidx.test.core.app.ApplicationProvider
import app.config.Clock
import com.fenletia.jfw2.realm.RealmProvider
import com.fenletia.jfw2.realm.model.RealmLatestAuthorization
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.LocalDate
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class RealmLatestAuthorizationRepositoryTest {

    @Test
    fun latestAuthorizationIsFoundOnlyForItsSsidMaster() {
        val clock = object : Clock {
            override fun now() = Date(5_000)
            override fun getSettings(): LocalDate = LocalDate.of(2024, 1, 1)
        }
        val provider = RealmProvider(ApplicationProvider.getApplicationContext())
        val repository = RealmLatestAuthorizationRepository(provider, clock)
        provider.get().use { realm ->
            realm.executeTransaction { it.insertOrUpdate(RealmLatestAuthorization.build(1, 42, clock.now())) }
        }

        val found = repository.find(42).blockingGet()
        assertEquals(42, found.statusCode)
        assertEquals(Date(5_000), found.expiresAt)
        assertEquals(IllegalStateException::class.java, repository.find(7).materialize().blockingGet().error!!.javaClass)

        provider.get().use { realm ->
            realm.executeTransaction { it.insertOrUpdate(RealmLatestAuthorization.build(1, 7, Date(6_000))) }
        }
        assertEquals(7, repository.history.blockingGet().ssidMasterId)
        assertEquals(Date(6_000), repository.find(7).blockingGet().latestAuthDateTime)

        repository.reset().blockingAwait()
        assertEquals(IllegalStateException::class.java, repository.history.materialize().blockingGet().error!!.javaClass)
    }
}
