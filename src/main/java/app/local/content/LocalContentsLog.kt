/*
 * Records one content log entry as an immutable row of the contentslog table: a category, the
 * content, beacon, group and user group ids involved, the detection time with its time zone,
 * position with accuracies, a time lag and the battery level.
 */
package app.local.content

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.TimeZone

/**
 * Every field is a val, so changing an entry means calling copy(). The timezone default is
 * evaluated at each construction and takes the device's default zone id, for example Asia/Tokyo,
 * whenever no zone is passed.
 */
@Entity(tableName = "contentslog")
data class LocalContentsLog(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "local_id")
    val id: Long = 0,

    @ColumnInfo(name = "log_category")
    val logCategory: Int = 0,

    @ColumnInfo(name = "contents_id")
    val contentsId: Long = 0,

    @ColumnInfo(name = "beacon_id")
    val beaconId: Long = 0,

    @ColumnInfo(name = "group_id")
    val groupId: Long = 0,

    @ColumnInfo(name = "user_group_id")
    val userGroupId: Long = 0,

    @ColumnInfo(name = "detected_time")
    val detectedTime: Long = 0,

    @ColumnInfo(name = "timezone")
    val timezone: String = TimeZone.getDefault().id,

    @ColumnInfo(name = "lat")
    val latitude: Double? = 0.0,

    @ColumnInfo(name = "lng")
    val longitude: Double? = 0.0,

    @ColumnInfo(name = "alt")
    val altitude: Double? = 0.0,

    @ColumnInfo(name = "z_accuracy_horizontal")
    val accuracyHorizontal: Float? = 0.0f,

    @ColumnInfo(name = "z_accuracy_vertical")
    val accuracyVertical: Float? = 0.0f,

    @ColumnInfo(name = "timelag")
    val timeLag: Long = 0,

    @ColumnInfo(name = "battery_level")
    val batteryLevel: Float = 0.0f
)
