/*
 * Lazily builds one OkHttp client with redirects disabled and CustomUserAgentInterceptor attached,
 * which receives this provider; it keeps OkHttp's default socket factory.
 */
package com.fenletia.jfw2.api

import android.content.Context
import api2.CustomUserAgentInterceptor
import okhttp3.OkHttpClient

class CustomUAOkHttpClientProvider(
    val context: Context,
    val userAgent: String
) {
    val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .apply {
                followRedirects(false)
                addInterceptor(CustomUserAgentInterceptor(this@CustomUAOkHttpClientProvider))
            }
            .build()
    }

    companion object {
        const val defaultFlag: Int = 0
    }
}
