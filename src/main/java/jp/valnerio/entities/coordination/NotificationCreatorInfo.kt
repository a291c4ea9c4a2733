/*
 * Wraps an optional PendingIntent so it can be passed as a Parcelable. The intent goes into a
 * Bundle under the pendingIntent key, which NotificationCreatorInfoCreator reads back.
 */
package jp.valnerio.entities.coordination

import android.app.PendingIntent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

class NotificationCreatorInfo(val pendingIntent: PendingIntent?) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NotificationCreatorInfo> = NotificationCreatorInfoCreator()
    }
    override fun describeContents() = 0
    override fun writeToParcel(outParcel: Parcel, flags: Int) {
        val bundle = Bundle()
        bundle.putParcelable("pendingIntent", pendingIntent)
        outParcel.writeBundle(bundle)
    }
}
