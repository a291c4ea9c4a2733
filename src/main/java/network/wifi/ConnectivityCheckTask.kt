/*
 * Probes internet reachability by fetching a check page and emitting true only when its normalized
 * body matches the expected success page.
 */
package network.wifi

import com.fenletia.jfw2.model.UserSettings
import com.fenletia.jfw2.repository.network.SystemServiceNetworkPropertiesRepository
import io.reactivex.Single
import okhttp3.Request
import okhttp3.Response
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

class ConnectivityCheckTask(
    val repository: SystemServiceNetworkPropertiesRepository
) : Callable<Single<Boolean>> {

    override fun call(): Single<Boolean> {
        val url = UserSettings.checkHtmlUrl ?: repository.internetCheckUrl

        val request = Request.Builder()
            .url(url)
            .get()
            .build()

        val responseFlow = Single.create<Response> { emitter ->
            val response = repository.connectivityProbe.newCall(request).execute()
            // If the subscriber is already gone, for example after the 3-second timeout, the
            // response is closed rather than delivered.
            if (emitter.isDisposed) response.close() else emitter.onSuccess(response)
        }
            .timeout(3, TimeUnit.SECONDS)

        val matchingFlow = responseFlow.map(ResponseBodyMatcher::invoke)

        // Timeouts, network errors and mapping failures all become false.
        return matchingFlow.onErrorReturn { false }
    }
}
