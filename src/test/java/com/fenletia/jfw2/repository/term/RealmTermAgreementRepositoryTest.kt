package com.fenletia.jfw2.repository.term

import androidx.test.core.app.ApplicationProvider
import com.fenletia.jfw2.realm.RealmProvider
import com.fenletia.jfw2.realm.model.RealmTermAgreement
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class RealmTermAgreementRepositoryTest {

    @Test
    fun trackerWritesTheAgreementOfEachTerm() {
        val provider = RealmProvider(ApplicationProvider.getApplicationContext())
        provider.get().use { realm -> realm.executeTransaction { it.delete(RealmTermAgreement::class.java) } }

        RealmTermAgreementRepository(provider).tracker.blockingAwait()

        val agreements = provider.get().use { realm -> realm.where(RealmTermAgreement::class.java).findAll().toList() }
        assertEquals(RealmTermAgreementRepository.TERM_IDS.map { it.value }.sorted(), agreements.map { it.termId }.sorted())
        assertEquals(setOf(true), agreements.map { it.termAgreed }.toSet())
        assertEquals(setOf(Date(0)), agreements.map { it.termReleaseDate }.toSet())
    }
}
