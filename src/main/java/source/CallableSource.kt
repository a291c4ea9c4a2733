package source

import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.SingleOnSubscribe

/**
 * A Single that runs [onSubscribe] for each subscriber (the Realm savers of the repositories).
 */
class CallableSource<T>(private val onSubscribe: SingleOnSubscribe<T>) : Single<T>() {
    override fun subscribeActual(observer: SingleObserver<in T>) {
        Single.create(onSubscribe).subscribe(observer)
    }
}
