/*
 * Rethrows an incoming Throwable as an APIErrorException from make, tagged with the poll URL and
 * device info; apply never returns.
 */
package app.login

import io.reactivex.functions.Function

import com.fenletia.jfw2.api.error.APIErrorException
import com.fenletia.jfw2.repository.connectivity.ApiConnectivityRepository
internal class ErrorCodeMapper<T : Any, R>(private val pollUrl: String, private val any: Any, private val flag: Int) : Function<T, R> {
    override fun apply(p0: T): R {
        p0 as Throwable
        // When flag is 0, endpoint comes from any as a ConnectionRepository; every other flag
        // casts any to ApiConnectivityRepository for deviceInfo.
        when (flag) {
            0 -> {
                throw APIErrorException.make(p0, pollUrl, (any as ConnectionRepository).endpoint)
            }
            else -> {
                throw APIErrorException.make(p0, pollUrl, ((any as ApiConnectivityRepository).deviceInfo))
            }
        }
    }
}
