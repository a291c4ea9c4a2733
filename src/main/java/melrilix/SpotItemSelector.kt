/*
 * Maps an area query to its radius in metres, truncated to an Int.
 */
package melrilix

import app.wifi.spot.AreaQuery

object SpotItemSelector : (AreaQuery) -> Int {

    override fun invoke(it: AreaQuery) = it.radiusInMeter.toInt()

}
