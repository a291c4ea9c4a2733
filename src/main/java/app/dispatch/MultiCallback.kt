/*
 * Implements RxJava, Realm and Play services callback interfaces in one class, casting target to
 * whatever type each callback needs. The caller must match target's type to the method that will
 * be invoked, and, for execute and apply, also to kind; a mismatch fails with ClassCastException
 * at the cast.
 */
package app.dispatch

import io.reactivex.functions.Function
import io.reactivex.functions.BiConsumer
import io.reactivex.MaybeEmitter
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import app.settings.SettingsDateRepository
import com.google.android.gms.tasks.OnFailureListener
import com.fenletia.jfw2.api.error.APIErrorException
import com.fenletia.jfw2.model.UserSettings
import com.fenletia.jfw2.realm.model.RealmAuthHistory
import com.fenletia.jfw2.realm.model.RealmUsedAccessPoint
import com.fenletia.jfw2.repository.connectionauth.ApiConnectionAuthCloudApRepository
import app.model.CachedAccessPoint
import io.realm.Realm
import java.text.SimpleDateFormat
import java.util.Locale

class MultiCallback(
    val target: Any,
    val kind: Int
) : Function<Any, Any?>, BiConsumer<Any?, Any?>, SingleOnSubscribe<Any>, Realm.Transaction, OnFailureListener {

    /**
     * With kind 4, target is a List<Int> of ids whose RealmAuthHistory rows are deleted; any other
     * kind casts target to a Realm and deletes through that captured Realm rather than
     * transactionRealm.
     */
    override fun execute(transactionRealm: Realm) {
        when (kind) {
            4 -> {
                val ssidMasterIds = target as List<Int>
                transactionRealm.where(RealmAuthHistory::class.java)
                    .`in`("ssidMasterId", ssidMasterIds.toTypedArray())
                    .findAll().deleteAllFromRealm()
            }
            else -> (target as Realm).let { realm ->
                realm.where(RealmUsedAccessPoint::class.java).findAll().deleteAllFromRealm()
                realm.where(CachedAccessPoint::class.java).findAll().deleteAllFromRealm()
            }
        }
    }

    /**
     * Stamps userSettings.agreementDate with the clock's current time, then succeeds with Unit.
     */
    override fun subscribe(emitter: SingleEmitter<Any>) {
        (target as SettingsDateRepository).let { pay ->
            val from: UserSettings = pay.userSettings
            // HH is the 24-hour hour, so 9:05:03 pm is written as 21:05:03.
            val responseDate =
                SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault()).format(pay.clock.now())
            from.agreementDate =
                responseDate
            emitter.onSuccess(Unit)
        }
    }

    /**
     * target must be a two-argument function; its return value is discarded.
     */
    override fun accept(t1: Any?, t2: Any?) {
        (target as (Any?, Any?) -> Any?)(t1, t2)
    }

    /**
     * Kinds 0 to 22 call target as a one-argument function and return its result, as
     * DateRefreshEffect does with kind 0; any other kind always throws an APIErrorException built
     * from input, which must be a Throwable.
     */
    override fun apply(input: Any): Any? {
        return when (kind) {
            in 0..22 -> (target as (Any?) -> Any?)(input)
            else -> (target as ApiConnectionAuthCloudApRepository).let { repo ->
                throw APIErrorException.make(
                    input as Throwable,
                    "http://captive.example/captive_portal.ccp",
                    repo.errorContext
                )
            }
        }
    }

    /**
     * target must be a MaybeEmitter; the Task failure becomes that Maybe's error.
     */
    override fun onFailure(e: Exception) {
        (target as MaybeEmitter<*>).onError(e)
    }
}
