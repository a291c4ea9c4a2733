/*
 * Room entity for a detected beacon in UnqueriedBeacons: its identifiers, first and last detection
 * times, position with accuracies, time lag, RSSI and power.
 */
package app.local.content

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * This unique index allows at most one row per uuid, major and minor, so a repeat detection of the
 * same beacon conflicts with the existing row.
 */
@Entity(
    tableName = "UnqueriedBeacons", indices = [Index(
        value = ["uuid", "major", "minor"],
        name = "index_UnqueriedBeacons_uuid_major_minor",
        unique = true
    )]
)
/**
 * An id of 0 lets Room generate the key on insert.
 */
data class LocalUnqueriedBeacon(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val uuid: String = "",
    val major: Int = 0,
    val minor: Int = 0,
    val address: String = "",
    val firstDetected: Long = 0,
    val lastDetected: Long = 0,
    val wildcardBeaconId: Long = 0,
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val altitude: Double = 0.0,
    val accuracyHorizontal: Float = 0f,
    val accuracyVertical: Float = 0f,
    val timeLag: Long = 0,
    val rssi: Int = 0,
    val power: Int = 0
) {
}
