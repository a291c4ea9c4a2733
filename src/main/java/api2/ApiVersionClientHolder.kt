/*
 * Lazily builds one shared OkHttpClient that never retries connection failures and adds the
 * version, User-Agent and Accept-Language headers.
 */
package api2

import okhttp3.OkHttpClient

class ApiVersionClientHolder constructor() {
    val client: Lazy<OkHttpClient> = lazy {
        OkHttpClient
            .Builder()
            .apply {
                retryOnConnectionFailure(false)
                addInterceptor(ApiVersionHeaderInterceptor(this@ApiVersionClientHolder))
            }
            .build()
    }
}
