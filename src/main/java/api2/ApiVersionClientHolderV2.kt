/*
 * Builds the same lazy single OkHttpClient as the non-V2 holder, except that it retries connection
 * failures and uses the V2 interceptor.
 */
package api2

import okhttp3.OkHttpClient

class ApiVersionClientHolderV2 constructor() {
    val client: Lazy<OkHttpClient> = lazy {
        OkHttpClient
            .Builder()
            .apply {
                retryOnConnectionFailure(true)
                addInterceptor(ApiVersionHeaderInterceptorV2(this@ApiVersionClientHolderV2))
            }
            .build()
    }
}
