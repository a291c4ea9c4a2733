package app.repository.history

import com.fenletia.jfw2.realm.model.RealmAuthHistory
import com.fenletia.jfw2.realm.model.RealmAuthHistory.Companion.FIELD_SSID_MASTER_ID
import com.fenletia.jfw2.repository.authhistory.RealmAuthHistoryRepository
import java.util.concurrent.Callable

class SsidHistoryCallable(
    private val repository: RealmAuthHistoryRepository,
    private val ssidMasterIDs: ArrayList<Int>
): Callable<Unit> {
    override fun call() {
        // All ids run in one transaction, one query per id. An empty list deletes nothing; a
        // repeated id finds no rows the second time.
        repository.realmProvider.openRealm().use { realm ->
            realm.executeTransaction { transaction ->
                ssidMasterIDs.forEach { id ->
                    transaction.where(
                        RealmAuthHistory::class.java
                    ).equalTo(FIELD_SSID_MASTER_ID, id)
                        .findAll().deleteAllFromRealm()
                }
            }
        }
    }
}
