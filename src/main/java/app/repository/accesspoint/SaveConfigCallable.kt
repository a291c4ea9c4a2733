/*
 * Writes a ManagedSsidInfo to Realm when called. One transaction runs CallbackAdapter over the
 * data, committing on return or cancelling on an exception, and use then closes the realm.
 */
package app.repository.accesspoint

import app.dispatch2.CallbackAdapter
import app.wifi.ManagedSsidInfo
import com.fenletia.jfw2.repository.accesspoint.RealmAccessPointRepository
import java.util.concurrent.Callable

class SaveConfigCallable(private val repository: RealmAccessPointRepository, data: ManagedSsidInfo) : Callable<Unit> {
    private val data: ManagedSsidInfo
    override fun call() {
        repository.realmProvider.realm.use { realm -> realm.executeTransaction(CallbackAdapter(data, 3)) }
    }

    init {
        this.data = data
    }
}
