/*
 * Pairs the fetched map pins with the area query that produced them, and blank is the empty result
 * built on AreaQuery(0).
 */
package com.fenletia.jfw2.model.map

import app.wifi.spot.AreaQuery
import app.wifi.spot.MapPinItem

data class AccessPointFetchResult(
    val pinsWithDetail: List<MapPinItem>,
    val usedQueryType: AreaQuery
) {
    companion object {
        val blank = AccessPointFetchResult(
            pinsWithDetail = emptyList(),
            usedQueryType = AreaQuery(0)
        )
    }
}
