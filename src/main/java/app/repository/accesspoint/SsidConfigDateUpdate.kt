/*
 * Source for a Single that sets one SSID config's date. On subscribe it opens the realm, runs a
 * kind-0 RealmTransaction that emits the snapshot, and closes the realm. An exception thrown by
 * the transaction leaves subscribe, and Single.create reports it as an error.
 */
package app.repository.accesspoint

import com.fenletia.jfw2.repository.accesspoint.RealmAccessPointRepository
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import java.util.Date

class SsidConfigDateUpdate : SingleOnSubscribe<Any> {
    private val repository: RealmAccessPointRepository
    private val ssidMasterId: Int
    private val data: Date

    constructor(repository: RealmAccessPointRepository, ssidMasterId: Int, data: Date) {
        this.repository = repository
        this.ssidMasterId = ssidMasterId
        this.data = data
    }

    override fun subscribe(emitter: SingleEmitter<Any>) {
        repository.realmProvider.realm
                .use { realm -> realm.executeTransaction(RealmTransaction(ssidMasterId, data, emitter, 0)) }
    }
}
