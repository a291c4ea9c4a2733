package event

/**
 * A beacon or geofence event: code is the contents' popup event, value the BeaconLog event kind.
 */
enum class GeofenceEvent(val code: Int, val value: Int) {
    ENTER(1, 1),
    EXIT(2, 2)
}
