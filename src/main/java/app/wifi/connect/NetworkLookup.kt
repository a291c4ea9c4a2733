/*
 * Matches the connected network against the managed list by SSID and pairs the matched entry's
 * code with the network.
 */
package app.wifi.connect

import option.Option
import option.toOptional
import wifi.ConnectedSsid

object NetworkLookup : (Pair<Option<ConnectedSsid>, List<Pair<Int?, String>>?>) -> Option<Pair<Int?, ConnectedSsid?>?> {
    override fun invoke(input: Pair<Option<ConnectedSsid>, List<Pair<Int?, String>>?>): Option<Pair<Int?, ConnectedSsid?>?> {
        val (connectedNetworkResult, managedList) = input
        val connectedNetwork = connectedNetworkResult.valueOrNull

        // No connected network gives an empty option. With managed [(5,"A"), (null,"B")],
        // connected "A" gives (5, network), while "B" or "C" give (null, null). A null list throws
        // once a network is connected.
        val pair = connectedNetwork?.let { selectedNetwork ->
            val matchedPair = managedList!!.firstOrNull { it.second == selectedNetwork.ssid }
            val statusCode = matchedPair?.first
            val suitableNetwork = if (statusCode == null) null else selectedNetwork
            Pair(statusCode, suitableNetwork)
        }
        return pair.toOptional()
    }
}
