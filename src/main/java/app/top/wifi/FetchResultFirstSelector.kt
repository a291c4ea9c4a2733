/*
 * Function object that maps an AccessPointFetchResult to its pin list; FetchResultSecondSelector
 * takes the query type from the same result.
 */
package app.top.wifi

import app.wifi.spot.MapPinItem
import com.fenletia.jfw2.model.map.AccessPointFetchResult

object FetchResultFirstSelector : Function1<AccessPointFetchResult, List<MapPinItem>> {
    override fun invoke(p1: AccessPointFetchResult): List<MapPinItem> {
        // Selects pinsWithDetail.
        return p1.pinsWithDetail
    }
}
