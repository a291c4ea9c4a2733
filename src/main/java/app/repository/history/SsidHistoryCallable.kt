package app.repository.history

import bj.d_2
import com.fenletia.jfw2.repository.authhistory.RealmAuthHistoryRepository
import java.util.concurrent.Callable

class SsidHistoryCallable(
    private val repository: RealmAuthHistoryRepository,
    private val ssidMasterIDs: ArrayList<Int>
): Callable<d_2> {
    override fun call(): d_2 {
        // All ids run in one realm.J block, one query per id. An empty list deletes nothing; a
        // repeated id finds no rows the second time.
        repository.realmProvider.openRealm().use { realm ->
            realm.J { transaction ->
                ssidMasterIDs.forEach { id ->
                    transaction.where(
                        AuthHistoryRealm::class.java
                    ).equalTo(FIELD_SSID_MASTER_ID, id)
                        .findAll().deleteAllFromRealm()
                }
            }
        }
        return d_2.a
    }
}
