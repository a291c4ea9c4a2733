/*
 * Works out the device's connection type and binds the process to a usable Wi-Fi network when
 * there is one. The repository's first Wi-Fi network that is validated or behind a captive portal
 * is preferred: the process is bound to it, and a connectivity check is zipped with an
 * access-point lookup and mapped by WifiStatusMapper. Failing that, the system's active network is
 * snapshotted and reported as NOT_WIFI if it passes the same connected test. Otherwise the result
 * is NONE. The elvis chain tries these three cases in order.
 */
package com.fenletia.jfw2.repository.network

import android.net.ConnectivityManager
import android.net.Network
import io.reactivex.functions.BiFunction
import app.config.InternetConnectionType
import network.wifi.ConnectivityCheckTask
import network.wifi.WifiStatusMapper
import io.reactivex.Single

/**
 * The repository supplies the connectivity manager, the Wi-Fi state lookup and the access-point
 * checker used below.
 */
class BindNetworkAction(private val repository: SystemServiceNetworkPropertiesRepository,
                        private val checkUrl: String?) : (Unit) -> Single<*> {

    /**
     * Example: no Wi-Fi network qualifies, but the active network is cellular with
     * NET_CAPABILITY_VALIDATED, so the result is NOT_WIFI. A null active network or null
     * capabilities falls through to NONE.
     */
    override fun invoke(it: Unit): Single<*> {
        return repository.connectivityManager.let { connectivityManager: ConnectivityManager ->
            repository.findActiveNetworkState()
                    ?.takeIf(SystemServiceNetworkPropertiesRepository.ConnectionState::isConnected)
                    ?.let { activeNetworkState: SystemServiceNetworkPropertiesRepository.ConnectionState ->

                        connectivityManager.bindProcessToNetwork(activeNetworkState.network())

                        // The process is bound first, so the connectivity check runs on that
                        // network. The second input is the count-over flag of the named SSID's
                        // masters; a null name supplies false.
                        Single.zip(
                                        Single.defer(ConnectivityCheckTask(repository)),
                                        checkUrl?.let { repository.internetChecker.getAccessPointByBssid(it).map { items -> items.any { item -> item.countOver } } } ?: Single.just(false),
                                        BiFunction { reachable: Boolean, countOver: Boolean -> Pair(reachable, countOver) })
                                .map(WifiStatusMapper(repository))
                    }
                    ?: connectivityManager
                            .activeNetwork
                            ?.let { activeNetwork: Network ->

                                SystemServiceNetworkPropertiesRepository.NetworkSnapshot(
                                        activeNetwork,
                                        connectivityManager.getNetworkCapabilities(activeNetwork))
                            }
                            ?.takeIf(SystemServiceNetworkPropertiesRepository.NetworkSnapshot::isConnected)
                            ?.let {
                                // Reached only when no Wi-Fi state qualified, so any connected
                                // active network counts as not Wi-Fi.
                                Single.just(InternetConnectionType.NOT_WIFI as InternetConnectionType)
                            }
                    ?: Single.just(InternetConnectionType.NONE)
        }
    }
}
