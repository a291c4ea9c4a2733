/*
 * Gives the tracker as a Completable that runs SettingsCallable with this repository and 1 on each
 * subscription. The companion holds fixed term ids, a release date and an agreed flag.
 */
package com.fenletia.jfw2.repository.term

import app.tracker.provider.TrackerProvider
import settings.SettingsCallable
import com.fenletia.jfw2.realm.RealmProvider
import io.reactivex.Completable
import java.util.Date
import term.TermId

class RealmTermAgreementRepository(val realmProvider: RealmProvider) : TrackerProvider {

    /**
     * The getter builds a new Completable on every read, and nothing runs until it is subscribed.
     */
    override val tracker: Completable
        get() = Completable.fromCallable(SettingsCallable(this, 1))

    companion object {

        // Fixed list of three term ids in this order.
        val TERM_IDS: List<TermId> = listOf(TermId.NTTP_BP, TermId.FAMILY_MART, TermId.SHINKANSEN)
        val termReleaseDate: Date = Date(0)
        val isTermAgreed: Boolean = true
    }
}
