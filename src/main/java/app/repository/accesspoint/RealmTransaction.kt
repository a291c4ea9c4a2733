/*
 * Runs inside Realm.executeTransaction and hands its result to an RxJava SingleEmitter.
 * SsidConfigDateUpdate uses kind 0 to stamp a date on one SSID config and emit a
 * SsidConfigSnapshot. Other kinds write a RealmLatestAuthorization timed by the repository clock
 * and emit it.
 */
package app.repository.accesspoint

import com.fenletia.jfw2.realm.model.RealmLatestAuthorization
import com.fenletia.jfw2.realm.model.RealmSSIDConfig
import com.fenletia.jfw2.repository.latestauthorization.RealmLatestAuthorizationRepository
import io.realm.Realm
import io.reactivex.SingleEmitter
import java.util.Date

// Kind 0 stores the date on the SSID config; any other kind saves the latest authorization.
class RealmTransaction : Realm.Transaction {
    private val kind: Int
    private val ssidMasterId: Int
    private val data: Any
    private val emitter: SingleEmitter<Any>

    constructor(ssidMasterId: Int, data: Any, emitter: SingleEmitter<Any>, kind: Int) {
        this.kind = kind
        this.ssidMasterId = ssidMasterId
        this.data = data
        this.emitter = emitter
    }

    override fun execute(realm: Realm) {
        when (kind) {
            0 -> {
                // data must match the kind: a Date here or a RealmLatestAuthorizationRepository
                // below; otherwise the cast throws and executeTransaction cancels the transaction.
                val date = data as Date
                val ssidConfig: RealmSSIDConfig? = realm
                        .where(RealmSSIDConfig::class.java)
                        .equalTo("ssidMasterId", ssidMasterId)
                        .findFirst()
                // If the master has no config, nothing is written, yet a snapshot holding a null
                // config is still emitted.
                ssidConfig?.setLastUpdate(date)
                emitter.onSuccess(SsidConfigSnapshot(ssidMasterId, date, ssidConfig))
            }

            else -> {
                val repository = data as RealmLatestAuthorizationRepository
                val authorization = RealmLatestAuthorization.Companion.build(1, ssidMasterId, repository.clock.now())
                realm.insertOrUpdate(authorization)
                emitter.onSuccess(authorization)
            }
        }
    }
}
