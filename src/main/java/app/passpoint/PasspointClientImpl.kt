/*
 * Builds a PasspointApi from Retrofit and implements both client calls on top of it. Each call
 * wraps types, realm name, username and password in a request params object and sends it together
 * with the URL and code. The request is subscribed on the io scheduler and delivered on the
 * Android main thread, so callers get the Single ready to use. The two methods differ only in the
 * API method and the params type.
 */
package app.passpoint

import com.fenletia.jfw2.api.passpoint.PasspointCheckRequestParams
import com.fenletia.jfw2.api.passpoint.PasspointRegisterRequestParams
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.operators.single.SingleObserveOn
import io.reactivex.schedulers.Schedulers
import passpoint.PasspointApi
import retrofit2.Retrofit

class PasspointClientImpl(retrofit: Retrofit) : PasspointClient {
    /**
     * Created once per client, this API proxy is shared by both calls.
     */
    private val api = retrofit.create(PasspointApi::class.java)

    override fun checkPasspoint(url: String, code: String, types: Int, realmName: String, username: String, password: String): SingleObserveOn<*> {
        val mappedObservable = api.checkPasspoint(url, code, PasspointCheckRequestParams(types, realmName, username, password))
            .subscribeOn(Schedulers.io())

        // The request runs on Schedulers.io() and the result arrives on the Android main thread, so
        // callers may touch views.
        return SingleObserveOn(mappedObservable, AndroidSchedulers.mainThread())
    }

    /**
     * Follows the same threading as checkPasspoint, with the register params type in place of the
     * check params.
     */
    override fun registerPasspoint(url: String, code: String, types: Int, realmName: String, username: String, password: String): SingleObserveOn<*> {
        val mappedSingle = api.registerPasspoint(url, code, PasspointRegisterRequestParams(types, realmName, username, password))
            .subscribeOn(Schedulers.io())

        return SingleObserveOn(mappedSingle, AndroidSchedulers.mainThread())
    }
}
