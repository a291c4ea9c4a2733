/*
 * Carries the text, position, categories and distance shown for one map pin, and can pass between
 * Android components either serialized or as a Parcel. A Parcel holds no field names, so
 * writeToParcel and ParcelCreator.createFromParcel must handle the same fields in the same order
 * with the same types.
 */
package com.fenletia.jfw2.model.map

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

/*
 * Class MapPinDescription
 *
 * To hold the descriptions of map pin.
 * */

data class MapPinDescription constructor
    (
    val ssid: String,
    val apDescriptionText: String?,
    val latitude: Double,
    val longitude: Double,
    val serviceIconUrl: String?,
    val areaCategory: Int,
    val businessCategory: Int,
    val displayUsageLimit: String?,
    val distance: Double
): Serializable, Parcelable {
    // The order here defines the Parcel layout, so a new field must be written and read at the
    // same position in createFromParcel.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ssid)
        parcel.writeString(apDescriptionText)
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
        parcel.writeString(serviceIconUrl)
        parcel.writeInt(areaCategory)
        parcel.writeInt(businessCategory)
        parcel.writeString(displayUsageLimit)
        parcel.writeDouble(distance)
    }

    override fun describeContents(): Int {
        // Returns 0 because no file descriptors are written.
        return 0
    }

    class ParcelCreator: Parcelable.Creator<MapPinDescription> {
        override fun createFromParcel(parcel: Parcel): MapPinDescription {
            // ssid is non-null, so a null read falls back to an empty string, while the other
            // strings keep their nulls.
            return MapPinDescription(
                ssid = parcel.readString() ?: "",
                apDescriptionText = parcel.readString(),
                latitude = parcel.readDouble(),
                longitude = parcel.readDouble(),
                serviceIconUrl = parcel.readString(),
                areaCategory = parcel.readInt(),
                businessCategory = parcel.readInt(),
                displayUsageLimit = parcel.readString(),
                distance = parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<MapPinDescription?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR = ParcelCreator()
    }
}
