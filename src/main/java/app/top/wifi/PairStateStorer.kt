/*
 * Stores the pair as the activity's connectingNetworkMode; PrPageOpener reads its first value as a
 * gate and its second as an SSID to compare.
 */
package app.top.wifi

import com.fenletia.jfw2.ui.top.TopPageActivity

class PairStateStorer(private val activity: TopPageActivity) :
    (Pair<Boolean, String>) -> Unit {
    override fun invoke(value: Pair<Boolean, String>) {
        activity.connectingNetworkMode = value
    }
}
