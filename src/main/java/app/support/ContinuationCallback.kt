package app.support

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

@Suppress("UNCHECKED_CAST")
class ContinuationCallback(emitter: gj.b_2.a_2<Response>) : Callback {
    /**
     * Stored under a wider type and cast back in each callback; failure and response both pass the
     * same check on it.get() first.
     */
    val continuation: qi.v_2<Response> = emitter

    override fun onFailure(call: Call, e: IOException) {
        (continuation as gj.b_2.a_2<Response>).also {
            if (!xi.d_2.b(it.get())) {
                it.a(e)
            }
        }
    }

    override fun onResponse(call: Call, response: Response) {
        (continuation as gj.b_2.a_2<Response>).also {
            if (!xi.d_2.b(it.get())) {
                it.b(response)
            }
        }
    }
}
