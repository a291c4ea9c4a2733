/*
 * Deletes every stored auth history row in one transaction when called. The use block closes the
 * opened realm even if the delete throws.
 */
package app.repository.history

import com.fenletia.jfw2.realm.model.RealmAuthHistory
import com.fenletia.jfw2.repository.authhistory.RealmAuthHistoryRepository
import io.realm.kotlin.delete
import java.util.concurrent.Callable

class ClearHistoryCallable(private val repository: RealmAuthHistoryRepository) : Callable<Unit> {
    override fun call() {
        repository.realmProvider.openRealm().use { realm ->
            realm.executeTransaction {
                it.delete<RealmAuthHistory>()
            }
        }
    }
}
