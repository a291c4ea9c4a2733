/*
 * Listens to default-network changes for TravelGuideFragment, writing the fragment's
 * networkAvailable flag and driving its banner ad. After a capabilities change it waits half a
 * second on the fragment's main handler, then judges the network and may reload the ad; on loss it
 * clears the flag and pauses the ad. Ad calls run only while the fragment is attached and its ad
 * view exists.
 */
package app.travelguide.ui

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import com.google.android.gms.ads.AdRequest

internal class NetworkChangeCallback(
    private val fragment: TravelGuideFragment
) : ConnectivityManager.NetworkCallback() {
    private companion object {
        const val CPU_COOLDOWN_MILLISECONDS = 500L
    }

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        fragment.mainHandler.postDelayed({
            val hasNetworkWifiCapabilities = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
            val hasInternetCapabilities = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            val hasValidatedCapabilities =
                networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)

            // Only a Wi-Fi network with validated internet counts, so mobile data alone leaves the
            // flag false.
            fragment.networkAvailable = hasNetworkWifiCapabilities && hasInternetCapabilities && hasValidatedCapabilities
            if (!fragment.isAdded) {
                return@postDelayed
            }

            if (fragment.resumed &&
                fragment.networkAvailable && fragment.isAdViewInitialized
            ) {
                fragment.requireActivity().runOnUiThread { fragment.adView.loadAd(AdRequest.Builder().build()) }
            }
        }, CPU_COOLDOWN_MILLISECONDS)
    }

    override fun onLost(network: Network) {
        fragment.networkAvailable = false
        if (!fragment.isAdded) {
            return
        }
        if (fragment.isAdded && fragment.isAdViewInitialized) {
            fragment.requireActivity().runOnUiThread { fragment.adView.pause() }
        }
    }
}
