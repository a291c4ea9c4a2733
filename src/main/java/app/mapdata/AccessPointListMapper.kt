/*
 * Pairs a list of map pins with an AreaQuery built from the mapper's tag, forming a fetch result.
 */
package app.mapdata

import com.fenletia.jfw2.model.map.AccessPointFetchResult
import app.wifi.spot.AreaQuery
import app.wifi.spot.MapPinItem

class AccessPointListMapper(val tag: Int) : (List<MapPinItem>) -> AccessPointFetchResult {

    override fun invoke(items: List<MapPinItem>): AccessPointFetchResult {
        return AccessPointFetchResult(items, AreaQuery(tag))
    }
}
