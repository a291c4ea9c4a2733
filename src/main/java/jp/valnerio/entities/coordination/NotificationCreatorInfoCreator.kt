/*
 * Recovers the optional PendingIntent from the Bundle written by NotificationCreatorInfo. A null
 * bundle or an absent entry leaves the intent null.
 */
package jp.valnerio.entities.coordination

import android.app.PendingIntent
import android.os.Build
import android.os.Parcel
import android.os.Parcelable

class NotificationCreatorInfoCreator : Parcelable.Creator<NotificationCreatorInfo> {
    override fun createFromParcel(source: Parcel): NotificationCreatorInfo {
        val bundle = source.readBundle(NotificationCreatorInfo::class.java.classLoader)
        val intent: PendingIntent? = bundle?.run {
            // Android 13 (TIRAMISU) and later use the typed getParcelable, while earlier releases
            // fall back to the deprecated untyped call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelable(
                        "pendingIntent",
                        PendingIntent::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                getParcelable<PendingIntent>("pendingIntent")
            }
        }
        return NotificationCreatorInfo(
                intent
        )
    }

    /**
     * Lets Parcel allocate NotificationCreatorInfo arrays, and every slot starts null.
     */
    override fun newArray(size: Int) = arrayOfNulls<NotificationCreatorInfo?>(size)
}
