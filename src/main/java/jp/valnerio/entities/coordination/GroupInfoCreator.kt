/*
 * Rebuilds a GroupInfo from its Bundle. A null bundle or a missing key gives 0, empty strings or
 * empty id lists.
 */
package jp.valnerio.entities.coordination

import android.os.Parcel
import android.os.Parcelable

class GroupInfoCreator : Parcelable.Creator<GroupInfo> {
    override fun createFromParcel(source: Parcel): GroupInfo {
        val bundle = source.readBundle()
        return GroupInfo(
                bundle?.getLong("id") ?: 0L,
                bundle?.getString("name") ?: "",
                bundle?.getString("type") ?: "",
                bundle?.getString("extraInfo") ?: "",
                bundle?.getLongArray("contentIds")?.toList() ?: emptyList(),
                bundle?.getLongArray("userGroupIds")?.toList() ?: emptyList()
        )
    }

    /**
     * Lets Parcel allocate GroupInfo arrays, and every slot starts null.
     */
    override fun newArray(size: Int) = arrayOfNulls<GroupInfo?>(size)

}
