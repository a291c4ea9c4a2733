package app.http

import io.reactivex.Single
import okhttp3.Call
import okhttp3.Response

/**
 * Runs the call when the Single is subscribed to and emits its response; disposing cancels it.
 */
fun Call.toSingle(): Single<Response> = Single.create { emitter ->
    emitter.setCancellable { cancel() }
    try {
        emitter.onSuccess(execute())
    } catch (e: Exception) {
        emitter.tryOnError(e)
    }
}
