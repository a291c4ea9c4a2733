/*
 * Builds one OkHttpClient, on the first read of client, that does not follow redirects and passes
 * requests through a UserAgentInterceptor given this provider. Every socket it opens uses the
 * Network that networkProvider returns at that moment. The socket factory asks for the network
 * again on each connection and logs it, and it fails with IOException when none is available.
 */
package com.fenletia.jfw2.api

import android.content.Context
import android.net.Network
import api2.UserAgentInterceptor
import okhttp3.OkHttpClient
import java.io.IOException
import java.net.InetAddress
import java.net.Socket
import javax.net.SocketFactory
import logging.Logger
import network.wifi.NetworkProvider

/**
 * Wifi Network のみを使う Custom User-Agent な OkHttpClient を提供するクラス。
 */
class WifiNetworkOnlyCustomUAOkHttpClientProvider(
    val context: Context,
    val userAgent: String,
    private val networkProvider: NetworkProvider
) {

    /**
     * The builder reads socketFactory, which is declared below; lazy defers that read until after
     * construction, when socketFactory has already been set.
     */
    private val okHttpClient: Lazy<OkHttpClient> = lazy {

        OkHttpClient.Builder()
            .followRedirects(false)
            .addInterceptor(
                UserAgentInterceptor(
                    this@WifiNetworkOnlyCustomUAOkHttpClientProvider
                )
            )
            .socketFactory(socketFactory)
            .build()

    }

    /** The client, built on first read (the Wi-Fi client factory reads it by this name). */
    val client: Lazy<OkHttpClient>
        get() = okHttpClient

    private val socketFactory: SocketFactory = object : SocketFactory() {

        // OkHttp creates sockets through this no-argument overload and connects them itself, so
        // this client does not reach the other overloads. Network.socketFactory binds the socket
        // to that network.
        override fun createSocket(): Socket {
            return networkProvider.getNetwork()
                ?.apply {
                    Logger.log("using network: $this")
                }
                ?.socketFactory?.createSocket() ?: throw IOException("could not find Wi-Fi Network")
        }

        override fun createSocket(host: String, port: Int): Socket {
            throw UnsupportedOperationException()
        }

        override fun createSocket(
            host: String,
            port: Int,
            localHost: InetAddress,
            localPort: Int
        ): Socket {
            throw UnsupportedOperationException()
        }

        override fun createSocket(host: InetAddress, port: Int): Socket {
            throw UnsupportedOperationException()
        }

        override fun createSocket(
            address: InetAddress,
            port: Int,
            localAddress: InetAddress,
            localPort: Int
        ): Socket {
            throw UnsupportedOperationException()
        }

    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

}
