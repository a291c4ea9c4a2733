/*
 * Holds the search radius, in meters, for an area query.
 */
package app.wifi.spot

data class AreaQuery(val radiusInMeter: Int)
