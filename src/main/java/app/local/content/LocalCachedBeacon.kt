/*
 * Holds one detected beacon's identifiers, last detection time, rssi, position with accuracies,
 * time lag and measured distance; an id of 0 lets Room's autoGenerate assign the key on insert.
 */
package app.local.content

import androidx.room.PrimaryKey

data class LocalCachedBeacon(
        @PrimaryKey(autoGenerate = true) val id:  Long = 0,
        var uuid:  String? = null,
        var major: Int? = null,
        var minor: Int? = null,
        var address: String? = null,
        var lastDetected: Long? = null,
        var rssi: Int? = null,
        var latitude: Double? = 0.0,
        var longitude: Double? = 0.0,
        var altitude: Double? = 0.0,
        var accuracy: Float = 0.0f,
        var verticalAccuracy: Float = 0.0f,
        var timelag: Long = 0,
        var detectedDistance: Float = 0.0f,
        var beaconId: Long = 0,
        var wildcardBeaconId: Long = 0
) {
    /** The row id and the device address under the names the SDK's cache uses. */
    val localId: Long get() = id
    /**
     * Has no field of its own: reads and writes go to address, so both names always agree.
     */
    var mac: String?
        get() = address
        set(value) { address = value }
}
