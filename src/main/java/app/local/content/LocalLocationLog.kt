/*
 * Room entity for one row of the LocationLog table: a location reading with its coordinates,
 * altitude, two accuracy figures, two timestamps, a time zone ID and a debug string.
 */
package app.local.content

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.TimeZone

@Entity(
    tableName = "LocationLog", indices = [Index(
        value = ["id"],
        name = "index_LocationLog_id"
    )]
)
/**
 * With autoGenerate, an id of 0 lets Room assign the key on insert. timezone is read from
 * TimeZone.getDefault() whenever an instance is built without one, so it records the zone in
 * effect at that moment.
 */
data class LocalLocationLog(

    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,

    val eventKind: Int = 0,
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val altitude: Double = 0.0,
    val acch: Float = 0f,
    val acca: Float = 0f,
    val locationDate: Long = 0,
    val localTime: Long = 0,
    val timezone: String = TimeZone.getDefault().id,
    val debug: String = ""
) {
}
