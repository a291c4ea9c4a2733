package app.repository.accesspoint

import com.fenletia.jfw2.repository.accesspoint.RealmAccessPointRepository
import reactive.Single
import reactive.source.TaskCallable
import java.util.Date

class SsidConfigDateUpdate : TaskCallable {
    private val repository: RealmAccessPointRepository
    private val ssidMasterId: Int
    private val data: Date

    constructor(repository: RealmAccessPointRepository, ssidMasterId: Int, data: Date) {
        this.repository = repository
        this.ssidMasterId = ssidMasterId
        this.data = data
    }

    /**
     * Runs a kind 0 RealmTransaction that stamps the date on the SSID config, then closes the
     * Realm through use.
     */
    override fun run(emitter: Single.ResultCallback) {
        repository.realmProvider.realm
                .use { realm -> realm.executeTransaction(RealmTransaction(ssidMasterId, data, emitter, 0)) }
    }
}
