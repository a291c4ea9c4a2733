/*
 * Maps one row of the contents table: a content item's URLs, title, message and thumbnail
 * rectangle, its popup interval and event, a battery threshold, a publishing window as strings, an
 * expiry value and a disabled flag. sendSettings is marked @Ignore, so Room neither writes nor
 * reads it with the row; it starts empty and has to be filled from LocalContentSendSetting rows
 * separately.
 */
package app.local.content

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * An id of 0 lets Room's autoGenerate assign the key on insert, and localId reads and writes that
 * same field. contentPopupInterval is the only column that may hold null, so readers must handle a
 * missing interval, while the string columns default to empty rather than null.
 */
@Entity(tableName = "contents")
data class LocalContents(
        @PrimaryKey(autoGenerate = true)
        @ColumnInfo(name = "local_id")
        var id: Long = 0,

        @ColumnInfo(name = "content_url")
        var contentUrl: String = "",

        @ColumnInfo(name = "content_rich_url")
        var contentRichUrl: String = "",

        @ColumnInfo(name = "content_image_url")
        var contentImageUrl: String = "",

        @ColumnInfo(name = "content_title")
        var contentTitle: String = "",

        @ColumnInfo(name = "content_message")
        var contentMessage: String = "",

        @ColumnInfo(name = "content_thumbnail_rect")
        var contentThumbnailRect: String = "",

        @ColumnInfo(name = "content_popup_interval")
        var contentPopupInterval: Int? = null,

        @ColumnInfo(name = "content_popup_event")
        var contentPopupEvent: Int = 0,

        @ColumnInfo(name = "content_battery_threshold")
        var contentBatteryThreshold: Float = 0.0f,

        @ColumnInfo(name = "content_pub_from")
        var contentPubFrom: String = "",

        @ColumnInfo(name = "content_pub_to")
        var contentPubTo: String = "",

        @ColumnInfo(name = "conditional_content_expires")
        var conditionalContentExpires: Long = 0,

        @ColumnInfo(name = "disabled")
        var disabled: Int = 0,

        @Ignore
        val sendSettings: List<LocalContentSendSetting> = listOf()
) {
    /** The row id under the name the SDK's stores use. */
    var localId: Long
        get() = id
        set(value) { id = value }
}
