/*
 * Holds a target, an integer and a kind, and serves as a listener event, a Realm transaction and a
 * single source. The integer is a value passed to the listener in kind 0, a result limit in kind
 * 3, and an SSID master id in the transaction paths. execute is meant for instances built with the
 * Date constructor.
 */
package app.callbacks

import io.reactivex.SingleOnSubscribe
import io.reactivex.SingleEmitter
import app.chat.SessionState
import com.fenletia.jfw2.api.error.APIResponseType
import com.fenletia.jfw2.realm.model.RealmAuthHistory
import com.fenletia.jfw2.realm.model.RealmSSIDConfig
import com.fenletia.jfw2.repository.authhistory.RealmAuthHistoryRepository
import com.fenletia.jfw2.repository.latestauthorization.RealmLatestAuthorizationRepository
import io.realm.Realm
import events.ListenerList as ListenerRegistry
import transaction.TransactionAction
import java.util.Date

class MultiCallback(
    @JvmField val target: Any?,
    @JvmField val masterId: Int,
    @JvmField val kind: Int
) : ListenerRegistry.Event, Realm.Transaction, SingleOnSubscribe<Any> {

    /**
     * Fixes kind 2 for the date-stamping transaction done by execute.
     */
    constructor(target: Date?, masterId: Int) : this(target, masterId, 2)

    override fun invoke(obj: Any?) {
        when (kind) {
            0 -> {
                val player = target as SsidObserver
                val listener = obj as PlayerControl.Listener
                // masterId is passed as the second argument of onPlayWhenReadyChanged.
                listener.onPlayWhenReadyChanged(player.playWhenReady, masterId)
            }
            else -> obj as SessionState
        }
    }

    override fun subscribe(emitter: SingleEmitter<Any>) {
        when (kind) {
            3 -> {
                val target = target as RealmAuthHistoryRepository
                target.realmProvider.open().use { realm ->
                    emitter.onSuccess(
                        realm.where(RealmAuthHistory::class.java)
                            .j(APIResponseType.getSuccessTypes().toTypedArray())
                            .f()
                            .c()
                            .take(masterId)
                    )
                }
            }

            else -> {
                val target = target as RealmLatestAuthorizationRepository
                target.realmProvider.open().use { realm ->
                    realm.executeTransaction(TransactionAction(masterId, target, emitter, 1))
                }
            }
        }
    }

    override fun execute(realm: Realm) {
        val date = target as Date?
        val ssidConfig = realm
            .where(RealmSSIDConfig::class.java)
            .d("ssidMasterId", masterId)
            .g()
        // If no config matches the master id, nothing is written. A null date clears lastUsedAt.
        ssidConfig?.lastUsedAt = date
    }
}
