/*
 * Holds an API key and, through the default synchronized lazy, builds one OkHttpClient on first
 * access that never retries connection failures and sends that key on each request.
 */
package api2

import okhttp3.OkHttpClient

class ApiKeyClientHolder internal constructor(
    val apiKey: String
) {
    val client: Lazy<OkHttpClient> = lazy {
        OkHttpClient
            .Builder()
            .apply {
                retryOnConnectionFailure(false)
                addInterceptor(ApiKeyInterceptor(this@ApiKeyClientHolder))
            }
            .build()
    }
}
