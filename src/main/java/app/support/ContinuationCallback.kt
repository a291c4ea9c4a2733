/*
 * Bridges an OkHttp asynchronous callback into an RxJava SingleEmitter, delivering the response as
 * success and an IOException as error.
 */
package app.support

import io.reactivex.SingleEmitter
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

class ContinuationCallback(emitter: SingleEmitter<Response>) : Callback {
    /**
     * Failure is dropped and the response is closed once the emitter is disposed.
     */
    val continuation: SingleEmitter<Response> = emitter

    override fun onFailure(call: Call, e: IOException) {
        continuation.also {
            if (!it.isDisposed) {
                it.onError(e)
            }
        }
    }

    override fun onResponse(call: Call, response: Response) {
        continuation.also {
            if (!it.isDisposed) {
                // From here the subscriber owns the response and must close it.
                it.onSuccess(response)
            } else {
                response.close()
            }
        }
    }
}
