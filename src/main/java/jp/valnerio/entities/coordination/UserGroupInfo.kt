/*
 * Carries a named group, its group id and a list of content ids across Android parcels. Both
 * directions go through a Bundle keyed by property names, so writeToParcel and createFromParcel
 * must stay in step.
 */
package jp.valnerio.entities.coordination

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

data class UserGroupInfo(
    val id: Long,
    val name: String,
    val extraInfo: String,
    val groupId: Long,
    var contentIds: List<Long>,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<UserGroupInfo> {
        override fun createFromParcel(source: Parcel): UserGroupInfo {
            val bundle = source.readBundle()
            return UserGroupInfo(
                id = bundle?.getLong("id") ?: 0,
                name = bundle?.getString("name") ?: "",
                extraInfo = bundle?.getString("extraInfo") ?: "",
                groupId = bundle?.getLong("groupId") ?: 0,
                contentIds = bundle?.getLongArray("contentIds")?.toList() ?: emptyList(),
            )
        }

        override fun newArray(size: Int): Array<UserGroupInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(outParcel: Parcel, flags: Int) {
        val bundle = Bundle()
        bundle.putLong("id", id)
        bundle.putString("name", name)
        bundle.putString("extraInfo", extraInfo)
        bundle.putLong("groupId", groupId)
        bundle.putLongArray("contentIds", contentIds.toLongArray())
        outParcel.writeBundle(bundle)
    }
}
