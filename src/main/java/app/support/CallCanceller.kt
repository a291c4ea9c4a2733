/*
 * Adapts an OkHttp call to RxJava's Cancellable, so cancelling it cancels the in-flight call.
 */
package app.support

import io.reactivex.functions.Cancellable
import okhttp3.Call

class CallCanceller(val call: Call) : Cancellable {
    override fun cancel() {
        call.cancel()
    }
}
