/*
 * Wraps one payload for three callback interfaces. accept hands an Exception payload to the
 * consumed object. call forwards every item from an AnalyticsDispatcher's source to its sink,
 * passing 1 with each item. subscribe either bridges a Play services Task to the emitter or runs a
 * Realm transaction for a MemberRepositoryImpl. Only subscribe reads the type code.
 */
package app.dispatch2

import java.util.concurrent.Callable
import io.reactivex.SingleOnSubscribe
import io.reactivex.SingleEmitter
import app.listeners.ValueConsumer
import app.provider.ResultCallbackProvider
import app.repository.MemberRepositoryImpl
import com.google.android.exoplayer2.drm.e_2
import com.google.android.gms.tasks.Task

class TaskAdapter2(private val payload: Any, private val type: Int) : SingleOnSubscribe<Any>, ValueConsumer,
    Callable<Any?> {
    override fun accept(o: Any?) {
        val e = payload as Exception
        o as e_2.a_2
        o.e(e)
    }

    override fun call(): Any? {
        val fr = payload as AnalyticsDispatcher
        fr.source.all().forEach {
            fr.sink.send(it, 1)
        }

        return null
    }

    override fun subscribe(result: SingleEmitter<Any>) {
        when (type) {
            2 -> {
                val getIgnoreUrl = payload as ResultCallbackProvider
                @Suppress("UNCHECKED_CAST")
                (getIgnoreUrl.get() as Task<Any?>).addOnSuccessListener {
                    result.onSuccess(it)
                }.addOnFailureListener {
                    result.onError(it)
                }
            }
            else -> {
                // Any type other than 2 treats payload as MemberRepositoryImpl.
                val repo = payload as MemberRepositoryImpl
                repo.realmProvider.get().use { realm ->
                    realm.executeTransaction {
                    }
                }

                result.onSuccess(Unit)
            }
        }
    }
}
