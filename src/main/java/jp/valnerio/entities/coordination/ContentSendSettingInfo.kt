/*
 * Holds one send setting for a content item: popup day, start and end time, a no-popup date and an
 * integer holiday flag. It is parcelled inside ContentInfo as a Bundle, and
 * ContentSendSettingInfoCreator reads it back by the same keys.
 */
package jp.valnerio.entities.coordination

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

data class ContentSendSettingInfo(
        val popupDay: String,
        val popupStartTime: String,
        val popupEndTime: String,
        val nopopDate: String,
        val nopopHoliday: Int
) : Parcelable {
    /**
     * The no-argument form fills every string with an empty value and sets the flag to 0.
     */
    constructor(): this(
            "",
            "",
            "",
            "",
            0
    )
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContentSendSettingInfo> = ContentSendSettingInfoCreator()
    }

    // Hash and text list the holiday flag before nopopDate, unlike the constructor.
    override fun hashCode(): Int {
        // Each step multiplies the running hash by 31 before adding the next field, so the order
        // of fields changes the result.
        var result = popupDay.hashCode()
        result = result * 31 + popupStartTime.hashCode()
        result = result * 31 + popupEndTime.hashCode()
        result = result * 31 + nopopHoliday
        return result * 31 + nopopDate.hashCode()
    }

    override fun toString(): String {
        return "ContentSendSettingInfo(popupDay=" + popupDay + ", popupStartTime=" + popupStartTime +
                ", popupEndTime=" + popupEndTime + ", isNopopNatlholiday=" + nopopHoliday +
                ", nopopDate=" + nopopDate + ")"
    }

    override fun describeContents() = 0
    override fun writeToParcel(outParcel: Parcel, flags: Int) {
        val bundle = Bundle()
        bundle.putString("popupDay", popupDay)
        bundle.putString("popupStartTime", popupStartTime)
        bundle.putString("popupEndTime", popupEndTime)
        // The flag is stored under isNopopNatlholiday, the same label toString prints, and the
        // creator must read that key.
        bundle.putInt("isNopopNatlholiday", nopopHoliday)
        bundle.putString("nopopDate", nopopDate)
        outParcel.writeBundle(bundle)
    }
}
