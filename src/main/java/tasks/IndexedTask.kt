package tasks

import app.dispatch.MultiCallback
import app.realm.accesspoint.AccessPointRepositoryImpl
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

/** The used access point store's reset: [index] picks MultiCallback's branch that clears the used access points. */
class IndexedTask(private val repository: AccessPointRepositoryImpl, private val index: Int) : SingleOnSubscribe<Any> {
    override fun subscribe(emitter: SingleEmitter<Any>) {
        repository.realmProvider.open().use { realm -> realm.executeTransaction(MultiCallback(realm, index)) }
        emitter.onSuccess(Unit)
    }
}
