package app.support

import okhttp3.Call

class CallCanceller(val call: Call) : wi.f_2 {
    /**
     * Cancelling here cancels the wrapped OkHttp call, ending any request still in flight.
     */
    override fun cancel() {
        call.cancel()
    }
}
