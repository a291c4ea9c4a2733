package app.repository.history

import bj.d_2
import com.fenletia.jfw2.repository.authhistory.RealmAuthHistoryRepository
import io.realm.kotlin.delete
import java.util.concurrent.Callable

class ClearHistoryCallable(private val repository: RealmAuthHistoryRepository) : Callable<d_2> {
    override fun call(): d_2 {
        // use closes the realm even when the delete throws; every history row is removed.
        repository.realmProvider.openRealm().use { realm ->
            realm.J {
                it.delete<AuthHistoryRealm>()
            }
        }
        return d_2.a
    }
}
