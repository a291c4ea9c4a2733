package app.repository.accesspoint

import com.fenletia.jfw2.repository.accesspoint.RealmAccessPointRepository
import reactive.completable.EmptyResult
import java.util.concurrent.Callable

class SaveTermsCallable(private val repository: RealmAccessPointRepository, data: List<*>) : Callable<EmptyResult> {
    private val data: List<*>
    override fun call(): EmptyResult {
        // Kind 0 inserts the terms; the Realm closes when use returns.
        repository.realmProvider.realm.use { realm -> realm.executeTransaction(SaveTermsTransaction(data, 0)) }
        return EmptyResult
    }

    init {
        this.data = data
    }
}
