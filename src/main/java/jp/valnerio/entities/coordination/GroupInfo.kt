/*
 * Describes a group by id, name, type and extra text, plus the content ids and user group ids it
 * links to. It parcels all of these as one Bundle, which GroupInfoCreator reads back.
 */
package jp.valnerio.entities.coordination

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

data class GroupInfo(
        val id: Long,
        val name: String,
        val type: String,
        val extraInfo: String,
        var contentIds: List<Long>,
        var userGroupIds: List<Long>
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GroupInfo> = GroupInfoCreator()
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(outParcel: Parcel, flags: Int) {
        val bundle = Bundle()
        bundle.putLong("id", id)
        bundle.putString("name", name)
        bundle.putString("type", type)
        bundle.putString("extraInfo", extraInfo)
        // The id lists go into the Bundle as primitive long arrays, and GroupInfoCreator turns
        // them back into lists.
        bundle.putLongArray("contentIds", contentIds.toLongArray())
        bundle.putLongArray("userGroupIds", userGroupIds.toLongArray())
        outParcel.writeBundle(bundle)
    }
}
