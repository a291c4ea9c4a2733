/*
 * Function object that maps an AccessPointFetchResult to the AreaQuery held in its usedQueryType
 * property.
 */
package app.top.wifi

import app.wifi.spot.AreaQuery
import com.fenletia.jfw2.model.map.AccessPointFetchResult

object FetchResultSecondSelector : Function1<AccessPointFetchResult, AreaQuery> {
    override fun invoke(p1: AccessPointFetchResult): AreaQuery {
        // Selects usedQueryType.
        return p1.usedQueryType
    }
}
