/*
 * Supplies a lazily built OkHttp client whose sockets are opened on the network NetworkProvider
 * reports, with redirects disabled and AuthorizationOnlyInterceptor attached. The client is
 * created on first access of okHttpClient and then reused, but the network is looked up again for
 * every new socket rather than once at build time.
 */
package com.fenletia.jfw2.api

import android.content.Context
import api2.AuthorizationOnlyInterceptor
import logging.Logger
import okhttp3.OkHttpClient
import network.wifi.NetworkProvider
import java.io.IOException
import java.net.InetAddress
import java.net.Socket
import javax.net.SocketFactory

class AuthorizationOnlyCustomUAOkHttpClientProvider(
    val context: Context,
    val userAgent: String,
    val networkProvider: NetworkProvider
) {
    /**
     * Only the no-argument createSocket works; the host and port overloads throw
     * UnsupportedOperationException, so this factory suits callers that create unconnected sockets
     * and connect them themselves.
     */
    private val socketFactory = object : SocketFactory() {
        override fun createSocket(): Socket {
            val socketFactory = networkProvider.getNetwork()?.run {
                Logger.log("using network: $this")
                this.socketFactory
            } ?: throw IOException("could not find Wi-Fi Network")
            return socketFactory.createSocket()
        }
        override fun createSocket(host: String, port: Int): Socket = throw UnsupportedOperationException()
        override fun createSocket(host: String, port: Int, localHost: InetAddress, localPort: Int): Socket = throw UnsupportedOperationException()
        override fun createSocket(host: InetAddress, port: Int): Socket = throw UnsupportedOperationException()
        override fun createSocket(address: InetAddress, port: Int, localAddress: InetAddress, localPort: Int): Socket = throw UnsupportedOperationException()
    }

    val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .apply {
                // 3xx responses are handed back to the caller instead of being followed.
                followRedirects(false)
                addInterceptor(AuthorizationOnlyInterceptor(this@AuthorizationOnlyCustomUAOkHttpClientProvider))
                socketFactory(this@AuthorizationOnlyCustomUAOkHttpClientProvider.socketFactory)
            }
            .build()
    }

    companion object {
        const val defaultFlag: Int = 0
    }
}
