/*
 * Orders map pins by their pinDescription distance, nearest first. WifiSpotsNearestQuery sorts
 * with it.
 */
package com.fenletia.jfw2.repository.map

import app.wifi.spot.MapPinItem

class WifiSpotDistanceComparator : Comparator<MapPinItem> {
    override fun compare(term1: MapPinItem, term2: MapPinItem): Int = compareValues(term1.segment.pinDescription.distance, term2.segment.pinDescription.distance)
}
