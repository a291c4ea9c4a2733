/*
 * Runs one of two settings tasks chosen by ordinal, casting target to the repository type that
 * task needs. Ordinal 0 records the install date once and returns a Single telling whether it was
 * just set. Any other ordinal writes a term agreement row for each TERM_IDS entry in one Realm
 * transaction and returns a completed Completable.
 */
package settings

import app.settings.SettingsDateRepository
import com.fenletia.jfw2.realm.model.RealmTermAgreement
import com.fenletia.jfw2.repository.term.RealmTermAgreementRepository
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.Callable
import io.reactivex.Completable
import io.reactivex.Single

class SettingsCallable(val target: Any, val ordinal: Int) : Callable<Any> {
    override fun call(): Any {
        // A target that does not match the ordinal's repository type makes the cast throw
        // ClassCastException.
        when (ordinal) {
            0 -> {
                val target = this.target as SettingsDateRepository
                val userSettings = target.userSettings
                // Only a null installDate is filled: it becomes the clock's current time as an
                // eight-digit yyyyMMdd string, and later calls return false.
                return if (userSettings.installDate == null) {
                    userSettings.installDate = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(target.clock.now())
                    Single.just(true)
                } else {
                    Single.just(false)
                }
            }
            else -> {
                val target = this.target as RealmTermAgreementRepository
                val termIds = RealmTermAgreementRepository.TERM_IDS
                // use closes the Realm even when the transaction throws.
                target.realmProvider.get().use { realm ->
                    realm.executeTransaction { r ->
                        r.insertOrUpdate(termIds.map {
                            RealmTermAgreement.build(it, RealmTermAgreementRepository.isTermAgreed, RealmTermAgreementRepository.termReleaseDate)
                        })
                    }
                }
                return Completable.complete()
            }
        }
    }
}
