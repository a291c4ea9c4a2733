package startup

import app.settings.SettingsDateRepository
import com.fenletia.jfw2.realm.model.RealmTermAgreement
import com.fenletia.jfw2.repository.term.RealmTermAgreementRepository
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.realm.Realm

/**
 * Emits whether every term the app names has a stored agreement. [target] is the settings
 * repository that runs it; [kind] is the caller's task number.
 */
class TermStatusCallable(val target: SettingsDateRepository, val kind: Int) : SingleOnSubscribe<Any> {
    override fun subscribe(emitter: SingleEmitter<Any>) {
        val agreed = Realm.getDefaultInstance().use { realm ->
            realm.where(RealmTermAgreement::class.java).equalTo("termAgreed", true).findAll().map { it.termId }
        }
        emitter.onSuccess(RealmTermAgreementRepository.TERM_IDS.all { it.value in agreed })
    }
}
