package network.wifi

import com.fenletia.jfw2.model.UserSettings
import com.fenletia.jfw2.repository.network.SystemServiceNetworkPropertiesRepository
import conversion.toFlowable
import http.HttpRequest
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit
import reactive.Flowable

class ConnectivityCheckTask(
    val repository: SystemServiceNetworkPropertiesRepository
) : Callable<Flowable<Boolean>> {

    override fun call(): Flowable<Boolean> {
        // A user-configured check URL takes precedence over the repository default.
        val url = UserSettings.checkHtmlUrl2 ?: repository.internetCheckUrl

        val request = HttpRequest.Builder()
            .url(url)
            .get()
            .build()

        val responseFlow = repository.internetChecker
            .execute(request)
            .toFlowable()
            .timeout(3, TimeUnit.SECONDS)

        val matchingFlow = responseFlow.map(ResponseBodyMatcher::invoke)

        // Any failure, including a timeout, yields false instead of an error.
        return matchingFlow.onErrorReturn { false }
    }
}
