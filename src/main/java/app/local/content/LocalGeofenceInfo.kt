/*
 * Holds one geofence: a named centre point with altitude and radius, whether entry and exit have
 * been notified, the first entry and exit times and the last exit time. Its group ids are kept
 * twice: once as a single stored string and once as a groups list, which is not stored.
 */
package app.local.content

import androidx.room.ColumnInfo
import androidx.room.Ignore
import androidx.room.PrimaryKey

data class LocalGeofenceInfo(
        @PrimaryKey
        @ColumnInfo(name = "id")
        var id: Long = 0,

        @ColumnInfo(name = "name")
        var name: String = "",

        @ColumnInfo(name = "longitude")
        var longitude: Double = 0.0,

        @ColumnInfo(name = "latitude")
        var latitude: Double = 0.0,

        @ColumnInfo(name = "altitude")
        var altitude: Double = 0.0,

        @ColumnInfo(name = "radius")
        var radius: Double = 0.0,

        @ColumnInfo(name = "notified_enter")
        var notifiedEnter: Boolean = false,

        @ColumnInfo(name = "notified_exit")
        var notifiedExit: Boolean = false,

        @ColumnInfo(name = "first_enter_time")
        var firstEnterTime: Long = 0,

        @ColumnInfo(name = "first_exit_time")
        var firstExitTime: Long = 0,

        @ColumnInfo(name = "exit_time")
        var lastExitTime: Long = 0,

        @ColumnInfo(name = "group_ids")
        var groupIds: String = "",

        @Ignore
        val groups: List<LocalBeaconGroup> = listOf(),

        var downloadGroupGeofence: Boolean = false,

        var beaconlistGeofence: Boolean = false
) {
    /** The row id under the name the SDK's stores use. */
    var localId: Long
        get() = id
        set(value) { id = value }
}
