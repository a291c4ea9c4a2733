/*
 * Reads network state from ConnectivityManager and runs a connect flow on top of it.
 * NetworkSnapshot pairs a Network with its capabilities and decides whether it counts as connected
 * (validated or behind a captive portal) and as Wi-Fi. findActiveNetworkState picks the first
 * snapshot that passes both tests. connect waits up to one second for a captive-portal network
 * callback, then always runs BindNetworkAction, which reads the manager, the checker and the
 * active state back from this repository. One callback holder is shared by the registering code,
 * the callback and the error cleaner.
 */
package com.fenletia.jfw2.repository.network

import app.repository.accesspoint.AccessPointRepository
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import com.fenletia.jw2.R
import network.wifi.NetworkCallbackCleaner
import network.wifi.NetworkProvider
import network.wifi.WifiNetworkCallback
import android.net.NetworkRequest
import io.reactivex.Single
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

/**
 * The manager, probe client and checker are public so helpers built with this repository, such as
 * BindNetworkAction, can use them.
 */
class SystemServiceNetworkPropertiesRepository(context: Context,
                                               val connectivityManager: ConnectivityManager,
                                               val connectivityProbe: OkHttpClient,
                                               val internetChecker: AccessPointRepository) : NetworkProvider {

    /**
     * Read-only view of one network, as used by BindNetworkAction and findActiveNetworkState.
     */
    interface ConnectionState {

        fun network(): Network

        fun isConnected(): Boolean

        fun isWifi(): Boolean
    }

    class NetworkSnapshot(private val network: Network,
                          private val capabilities: NetworkCapabilities?) : ConnectionState {

        /**
         * True when the capabilities include VALIDATED or CAPTIVE_PORTAL, so a network that has
         * only CAPTIVE_PORTAL still counts as connected. Null capabilities give false. The value
         * is computed on first use and then kept.
         */
        private val hasTrustedCapability: Boolean by lazy {
            run Boolean@{
                val localCapabilities: NetworkCapabilities = capabilities ?: return@Boolean false
                intArrayOf(NetworkCapabilities.NET_CAPABILITY_VALIDATED, NetworkCapabilities.NET_CAPABILITY_CAPTIVE_PORTAL)
                        .any { capability ->
                            localCapabilities.hasCapability(capability)
                        }
            }
        }
        /**
         * Needs the Wi-Fi transport plus INTERNET and no WIFI_P2P. For example, a Wi-Fi network
         * without INTERNET gives false, and null capabilities give false.
         */
        private val isConnectedWifi: Boolean by lazy {
            val localCapabilities: NetworkCapabilities = capabilities ?: return@lazy false
            return@lazy localCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    && localCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    && !localCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_WIFI_P2P)
        }
        /**
         * Backs toString; the three entries are joined with commas.
         */
        private val description: String by lazy {
            listOf(
                    "activeNetwork                     : $network",
                    "activeNetwork NetworkInfo : DEPRECATED after SDK 29",
                    "activeNetwork NetworkCapabilities : $capabilities"
            ).joinToString(",")
        }

        override fun network(): Network = network

        override fun isConnected(): Boolean = hasTrustedCapability

        override fun isWifi(): Boolean = isConnectedWifi

        /**
         * Two snapshots are equal when both the network and the capabilities are equal, the same
         * fields hashCode combines.
         */
        override fun equals(other: Any?): Boolean {

            return if (this === other) {
                true

            } else if (other is NetworkSnapshot) {

                if (network != other.network) {
                    false

                } else capabilities == other.capabilities
            } else false
        }

        override fun hashCode(): Int {

            var result: Int = network.hashCode()
            // Null capabilities contribute 0, so snapshots with no capabilities hash by network
            // alone.
            result = 31 * result + (capabilities?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String = description
    }

    /**
     * Read once from resources when the repository is built.
     */
    val internetCheckUrl: String = context.getString(R.string.internet_connection_check_url)

    /**
     * Null when no network is both connected and Wi-Fi.
     */
    override fun getNetwork(): Network? = findActiveNetworkState()?.network()

    override fun connect(name: String?): Single<*> {
        // Shared by the subscribe handler and the error handler.
        val callbackRef = Ref.ObjectRef<ConnectivityManager.NetworkCallback?>()
        val timedSingle = Single.create<Any> { result ->
            // Registers a callback for networks behind a captive portal; the holder is filled
            // before registering, and the callback receives the same holder it is stored in.
            callbackRef.element = WifiNetworkCallback(this, result, callbackRef)
            val request = NetworkRequest.Builder()
                    .addCapability(NetworkCapabilities.NET_CAPABILITY_CAPTIVE_PORTAL)
                    .build()
            // The assertion holds because the holder was filled just above.
            connectivityManager.registerNetworkCallback(request, callbackRef.element!!)
        }.timeout(1000L, TimeUnit.MILLISECONDS)
        val cleanupSingle = timedSingle.doOnError(NetworkCallbackCleaner(callbackRef, this))
        // No captive portal within the wait: the active network is checked all the same, as after
        // the callback.
        return cleanupSingle.onErrorReturnItem(Unit).flatMap { BindNetworkAction(this, name)(Unit) }
    }

    /**
     * Capabilities are read at call time for each network in allNetworks order. Returns the first
     * that is connected and Wi-Fi, or null when none is.
     */
    fun findActiveNetworkState(): ConnectionState? {

        return connectivityManager.allNetworks
                .map { network ->
                    NetworkSnapshot(network,
                            connectivityManager.getNetworkCapabilities(network))
                }
                .firstOrNull { networkSnapshot ->
                    networkSnapshot.isConnected() && networkSnapshot.isWifi()
                }
    }

    companion object {
        const val SUCCESS_PAGE: String = "<!DOCTYPE html><HTML><HEAD></HEAD><BODY>SUCCESS</BODY></HTML>"
    }
}
