package androidx.lifecycle

import android.content.ContentValues
import app.local.content.Contents

/** Helpers holder (the class R8 merged under this name); here the SDK's Contents row mapper. */
object t0_2 {
    /** The Contents row (columns of BeaconDatabaseHelper) for a content. */
    @JvmStatic
    fun K(c: Contents): ContentValues = ContentValues().apply {
        put("_id", c.localId)
        put("content_url", c.contentUrl)
        put("content_rich_url", c.contentRichUrl)
        put("content_image_url", c.contentImageUrl)
        put("content_title", c.contentTitle)
        put("content_message", c.contentMessage)
        put("content_thumbnail_rect", c.contentThumbnailRect)
        put("content_popup_interval", c.contentPopupInterval)
        put("content_popup_event", c.contentPopupEvent)
        put("battery_threshold", c.contentBatteryThreshold)
        put("content_pub_from", c.contentPubFrom)
        put("content_pub_to", c.contentPubTo)
        put("conditional_content_expires", c.conditionalContentExpires)
        put("disabled", c.disabled)
    }
}
