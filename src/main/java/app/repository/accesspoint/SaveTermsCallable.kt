/*
 * Inserts a list of TermsInfo as internet terms when called, through one kind-0
 * SaveTermsTransaction, then closes the realm. Elements of any other type fail the cast.
 */
package app.repository.accesspoint

import com.fenletia.jfw2.repository.accesspoint.RealmAccessPointRepository
import java.util.concurrent.Callable

class SaveTermsCallable(private val repository: RealmAccessPointRepository, data: List<*>) : Callable<Unit> {
    private val data: List<*>
    override fun call() {
        repository.realmProvider.realm.use { realm -> realm.executeTransaction(SaveTermsTransaction(data, 0)) }
    }

    init {
        this.data = data
    }
}
