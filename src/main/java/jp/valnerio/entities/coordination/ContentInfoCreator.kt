/*
 * Rebuilds a ContentInfo from the Bundle that ContentInfo.writeToParcel wrote, reading each key by
 * name and passing the values in constructor order. A null bundle gives zeros, empty strings and
 * an empty send-settings list.
 */
package jp.valnerio.entities.coordination

import android.os.Build
import android.os.Parcel
import android.os.Parcelable

class ContentInfoCreator : Parcelable.Creator<ContentInfo> {
    override fun createFromParcel(source: Parcel): ContentInfo {
        // Passing ContentInfo's class loader lets the Bundle unparcel the nested
        // ContentSendSettingInfo entries.
        val bundle = source.readBundle(ContentInfo::class.java.classLoader)
        return ContentInfo(
                bundle?.getLong("id") ?: 0L,
                bundle?.getString("url") ?: "",
                bundle?.getString("richUrl") ?: "",
                bundle?.getString("imageUrl") ?: "",
                bundle?.getString("title") ?: "",
                bundle?.getString("message") ?: "",
                bundle?.getString("thumbnailRect") ?: "",
                bundle?.getInt("popupInterval") ?: 0,
                bundle?.getInt("popupEvent") ?: 0,
                bundle?.getFloat("batteryThreshold") ?: 0f,
                bundle?.getString("pubFrom") ?: "",
                bundle?.getString("pubTo") ?: "",
                bundle?.run {
                    // Android 13 (TIRAMISU) and later use the typed lookup, while older releases
                    // have only the deprecated untyped one.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        getParcelableArrayList("sendSettings", ContentSendSettingInfo::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        getParcelableArrayList<ContentSendSettingInfo>("sendSettings") as ArrayList<ContentSendSettingInfo>
                    } ?: emptyList()
                } ?: emptyList(),
                bundle?.getLong("groupId") ?: 0L,
                bundle?.getLong("userGroupId") ?: 0L
        )
    }

    /**
     * Parcel calls this to allocate ContentInfo arrays, and every slot starts null.
     */
    override fun newArray(size: Int) = arrayOfNulls<ContentInfo?>(size)
}
