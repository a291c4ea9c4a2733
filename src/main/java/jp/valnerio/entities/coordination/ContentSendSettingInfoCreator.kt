/*
 * Rebuilds a ContentSendSettingInfo from its Bundle, turning missing strings into empty ones and a
 * missing flag into 0.
 */
package jp.valnerio.entities.coordination

import android.os.Parcel
import android.os.Parcelable

class ContentSendSettingInfoCreator : Parcelable.Creator<ContentSendSettingInfo> {
    override fun createFromParcel(source: Parcel): ContentSendSettingInfo {
        val bundle = source.readBundle()
        // Arguments follow constructor order, so nopopDate comes before the flag, even though the
        // Bundle is read by key.
        return ContentSendSettingInfo(
                bundle?.getString("popupDay") ?: "",
                bundle?.getString("popupStartTime") ?: "",
                bundle?.getString("popupEndTime") ?: "",
                bundle?.getString("nopopDate") ?: "",
                bundle?.getInt("isNopopNatlholiday") ?: 0
        )
    }

    override fun newArray(size: Int) = arrayOfNulls<ContentSendSettingInfo?>(size)
}
