package com.fenletia.jfw2.repository.term

import app.tracker.provider.TrackerProvider
import settings.SettingsCallable
import com.fenletia.jfw2.realm.RealmProvider
import completables.CallableCompletable
import java.util.Date
import term.TermId

/**
 * Tracker completion runs a SettingsCallable with this repository.
 */
class RealmTermAgreementRepository(val realmProvider: RealmProvider) : TrackerProvider {

    override fun getTracker(): CallableCompletable {
        return CallableCompletable(SettingsCallable(this, 1))
    }

    /**
     * Fixed values. Three term ids, a release date at epoch zero, and agreement always true.
     */
    companion object {

        val termIds: List<TermId> = listOf(TermId.NTTP_BP, TermId.FAMILY_MART, TermId.SHINKANSEN)
        val termReleaseDate: Date = Date(0)
        val isTermAgreed: Boolean = true
    }
}
