package startup

import app.settings.SettingsDateRepository
import com.fenletia.jfw2.realm.model.RealmTermAgreement
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.realm.Realm

/**
 * Forgets the stored term agreements (a new member agrees anew), then emits Unit. [target] is the
 * settings repository that runs it; [kind] is the caller's task number.
 */
class ClearTermAgreementsCallable(val target: SettingsDateRepository, val kind: Int) : SingleOnSubscribe<Any> {
    override fun subscribe(emitter: SingleEmitter<Any>) {
        Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction { it.where(RealmTermAgreement::class.java).findAll().deleteAllFromRealm() }
        }
        emitter.onSuccess(Unit)
    }
}
