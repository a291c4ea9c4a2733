/*
 * Room entity for a beacon row in TargetBeacons, keyed by uuid, major and minor, with position,
 * proximity, priority, group IDs and detection flags; groups is not stored, and contents is built
 * from it.
 */
package app.local.content

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.Date

/**
 * This unique index makes inserting a second row with the same uuid, major and minor a conflict,
 * even when the id differs.
 */
@Entity(
    tableName = "TargetBeacons", indices = [Index(
        value = ["uuid", "major", "minor"],
        name = "index_TargetBeacons_uuid_major_minor",
        unique = true
    )]
)
data class LocalTargetBeaconInfo(
    @PrimaryKey
    var id: Long = 0,
    var wildCardId: Long = 0,
    var name: String = "",
    var uuid: String = "",
    var major: Int = 0,
    var minor: Int = 0,
    var longitude: Double = 0.0,
    var latitude: Double = 0.0,
    var altitude: Double = 0.0,
    var address: String = "",
    var proximity: Int = 0,
    @ColumnInfo(name = "timestamp", typeAffinity = ColumnInfo.INTEGER) var lastDetected: Date? = null,
    var priority: Int = 0,
    var targetBeacon: Int = 0,
    var contentPopupNg: Int = 0,
    var groupIds: String = "",
    @Ignore var groups: List<LocalBeaconGroup> = listOf(),
    var attributesJson: String? = "",
    var wildcardDetected: Boolean = false,
    var downloadGroupBeacon: Boolean = false,
    var beaconlistBeacon: Boolean = false
) {
    /** The contents of the beacon's groups (the beacon manager may replace them with a merged list). */
    var contents: List<Contents> = groups.flatMap { it.contents }
}
