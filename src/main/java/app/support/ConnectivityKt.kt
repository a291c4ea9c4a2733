/*
 * Looks up networks through ConnectivityManager: a scan for a usable Wi-Fi network, plus two
 * identical wrappers over the active network.
 */
package app.support

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

/**
 * Picks the first network that is on Wi-Fi transport, not restricted and not Wi-Fi peer-to-peer; a
 * network whose capabilities are null fails the == true test.
 */
fun ConnectivityManager.findInternetNetwork(): Network? =
    allNetworks.firstOrNull { network ->
        getNetworkCapabilities(network)?.run {
            hasTransport(NetworkCapabilities.TRANSPORT_WIFI) &&
                    hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED) &&
                    !hasCapability(NetworkCapabilities.NET_CAPABILITY_WIFI_P2P)
        } == true
    }

/** The network the platform currently routes through. */
fun activeNetwork(connectivityManager: ConnectivityManager): Network? = connectivityManager.activeNetwork

fun getActiveNetwork(connectivityManager: ConnectivityManager): Network? = connectivityManager.activeNetwork
