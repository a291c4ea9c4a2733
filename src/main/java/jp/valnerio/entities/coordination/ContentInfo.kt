/*
 * Carries one content item's links, text, popup timing, battery threshold, publication window,
 * send settings and group ids, and flattens it into a Parcel as a single Bundle keyed by field
 * name. ContentInfoCreator reads the same keys back, so renaming a key here means renaming it
 * there too. Send settings travel as nested ContentSendSettingInfo parcelables.
 */
package jp.valnerio.entities.coordination

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

data class ContentInfo(
        val id: Long,
        val url: String,
        val richUrl: String,
        val imageUrl: String,
        val title: String,
        val message: String,
        val thumbnailRect: String,
        val popupInterval: Int,
        val popupEvent: Int,
        val batteryThreshold: Float,
        val pubFrom: String,
        val pubTo: String,
        val sendSettings: List<ContentSendSettingInfo>,
        val groupId: Long,
        val userGroupId: Long
) : Parcelable {
    /**
     * Read-only alias that returns id unchanged.
     */
    val contentId: Long get() = id

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Parcelable framework
         * looks for the creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ContentInfo> = ContentInfoCreator()
    }
    override fun describeContents() = 0
    override fun writeToParcel(outParcel: Parcel, flags: Int) {
        val bundle = Bundle()
        bundle.putLong("id", id)
        bundle.putString("url", url)
        bundle.putString("richUrl", richUrl)
        bundle.putString("imageUrl", imageUrl)
        bundle.putString("title", title)
        bundle.putString("message", message)
        bundle.putString("thumbnailRect", thumbnailRect)
        bundle.putInt("popupInterval", popupInterval)
        bundle.putInt("popupEvent", popupEvent)
        bundle.putFloat("batteryThreshold", batteryThreshold)
        bundle.putString("pubFrom", pubFrom)
        bundle.putString("pubTo", pubTo)
        // putParcelableArrayList accepts only an ArrayList, so the List is copied into one.
        bundle.putParcelableArrayList("sendSettings", ArrayList(sendSettings))
        bundle.putLong("groupId", groupId)
        bundle.putLong("userGroupId", userGroupId)
        outParcel.writeBundle(bundle)
    }
}
