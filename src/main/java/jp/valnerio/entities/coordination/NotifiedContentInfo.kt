/*
 * Carries one notification's content across Android parcels: links, image, text, timing values and
 * two spare strings. Writing packs every field into a Bundle keyed by its property name and writes
 * that bundle. Reading pulls the bundle back and rebuilds the object, so both sides must use
 * identical keys. A null bundle or a missing string becomes 0 or an empty string, the same values
 * the no-argument constructor uses.
 */
package jp.valnerio.entities.coordination

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

data class NotifiedContentInfo(
    val id: Long,
    val url: String,
    val richUrl: String,
    val imageUrl: String,
    val title: String,
    val message: String,
    val thumbnailRect: String,
    val sendCategory: Int,
    val sendDatetime: String,
    val popupInterval: Int,
    val bbUserId: Long,
    val extra1: String,
    val extra2: String,
) : Parcelable {
    /**
     * The companion is named CREATOR so that it is emitted as the static CREATOR field that
     * Android looks up when unparceling this class.
     */
    companion object CREATOR : Parcelable.Creator<NotifiedContentInfo> {
        override fun createFromParcel(source: Parcel): NotifiedContentInfo {
            // readBundle may return null, and every field then falls back to 0 or an empty string
            // through the safe calls below.
            val bundle = source.readBundle()
            return NotifiedContentInfo(
                id = bundle?.getLong("id") ?: 0,
                url = bundle?.getString("url") ?: "",
                richUrl = bundle?.getString("richUrl") ?: "",
                imageUrl = bundle?.getString("imageUrl") ?: "",
                title = bundle?.getString("title") ?: "",
                message = bundle?.getString("message") ?: "",
                thumbnailRect = bundle?.getString("thumbnailRect") ?: "",
                sendCategory = bundle?.getInt("sendCategory") ?: 0,
                sendDatetime = bundle?.getString("sendDatetime") ?: "",
                popupInterval = bundle?.getInt("popupInterval") ?: 0,
                bbUserId = bundle?.getLong("bbUserId") ?: 0,
                extra1 = bundle?.getString("extra1") ?: "",
                extra2 = bundle?.getString("extra2") ?: "",
            )
        }

        override fun newArray(size: Int): Array<NotifiedContentInfo?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Builds an instance whose numbers are all 0 and whose strings are all empty.
     */
    constructor() : this(0, "", "", "", "", "", "", 0, "", 0, 0,  "", "")

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(outParcel: Parcel, flags: Int) {
        val bundle = Bundle()
        bundle.putLong("id", id)
        bundle.putString("url", url)
        bundle.putString("richUrl", richUrl)
        bundle.putString("imageUrl", imageUrl)
        bundle.putString("title", title)
        bundle.putString("message", message)
        bundle.putString("thumbnailRect", thumbnailRect)
        bundle.putInt("sendCategory", sendCategory)
        bundle.putString("sendDatetime", sendDatetime)
        bundle.putInt("popupInterval", popupInterval)
        bundle.putLong("bbUserId", bbUserId)
        bundle.putString("extra1", extra1)
        bundle.putString("extra2", extra2)
        outParcel.writeBundle(bundle)
    }

}
