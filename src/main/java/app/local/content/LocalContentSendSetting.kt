/*
 * Describes when one content item may pop up: the allowed days, start and end times and the dates
 * on which it stays silent, all as strings, plus an Int holiday flag; LocalContents keeps a list
 * of these in sendSettings.
 */
package app.local.content

import androidx.room.ColumnInfo
import androidx.room.PrimaryKey

data class LocalContentSendSetting(
        @PrimaryKey(autoGenerate = true)
        @ColumnInfo(name = "local_id")
        var id: Long = 0,

        @ColumnInfo(name = "contents_id")
        var contentsId: Long = 0,

        @ColumnInfo(name = "popup_day")
        var popupDay: String = "",

        @ColumnInfo(name = "popup_start_time")
        var popupStartTime: String = "",

        @ColumnInfo(name = "popup_end_time")
        var popupEndTime: String = "",

        @ColumnInfo(name = "nopop_holiday")
        var isNopopNatlholiday: Int = 0,

        @ColumnInfo(name = "nopop_date")
        var nopopDate: String = ""
) {
    /** The row id under the name the SDK's stores use. */
    var localId: Long
        get() = id
        set(value) { id = value }
    /**
     * Alias of isNopopNatlholiday, so both names change the same nopop_holiday value.
     */
    var nopopHoliday: Int
        get() = isNopopNatlholiday
        set(value) { isNopopNatlholiday = value }
}
