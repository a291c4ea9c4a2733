/*
 * Passes an earlier error code through unchanged. When the code is NoError, checks that the active
 * network has Wi-Fi transport, returning NoError if so and throwing a plain Exception otherwise.
 */
package throughput

import android.net.NetworkCapabilities
import errors.ThroughputError as ErrorCode
import com.fenletia.jfw2.repository.throughput.SystemServiceThroughputRepository

class NetworkAvailabilityCheck(
    private val repository: SystemServiceThroughputRepository
) : (ErrorCode) -> ErrorCode {

    override fun invoke(errorCode: ErrorCode): ErrorCode = when (errorCode) {
        ErrorCode.NoError -> {
            val connectivityManager = repository.connectivityManager
            // A null capabilities result, such as with no active network, also leads to the throw.
            val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            if (networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true) {
                errorCode
            } else {
                throw Exception()
            }
        }
        else -> errorCode
    }

}
