/*
 * Holds a device's installation and address details read from a JSON object. Every field,
 * including flag-like ones such as is_fixed, is a nullable String. fromJson reads each field from
 * its snake_case key with LibraryUtil.optString.
 */
package jp.valnerio.worker.api

import app.util.LibraryUtil
import org.json.JSONObject

data class Attribute(
    val addressPrefecture: String?,
    val addressCity: String?,
    val addressDetail: String?,
    val buildingName: String?,
    val buildingFloor: String?,
    val installCategory: String?,
    val powerSupply: String?,
    val isFixed: String?,
    val isOoutdoor: String?,
    val isPublicArea: String?,
    val installLocCat1id: String?,
    val installLocCat2id: String?,
    val installLocName: String?,
    val installLocDetail: String?,
    val installMemo: String?
) {
    companion object {
        /**
         * Returns null when the input is null. If reading any field throws, it also returns null
         * instead of a partly filled object.
         */
        fun fromJson(json: JSONObject?): Attribute? {
            if (json == null) return null
            return try {
                Attribute(
                    addressPrefecture = LibraryUtil.optString(json, "address_prefecture"),
                    addressCity = LibraryUtil.optString(json, "address_city"),
                    addressDetail = LibraryUtil.optString(json, "address_detail"),
                    buildingName = LibraryUtil.optString(json, "building_name"),
                    buildingFloor = LibraryUtil.optString(json, "building_floor"),
                    installCategory = LibraryUtil.optString(json, "install_category"),
                    powerSupply = LibraryUtil.optString(json, "power_supply"),
                    isFixed = LibraryUtil.optString(json, "is_fixed"),
                    isOoutdoor = LibraryUtil.optString(json, "is_outdoor"),
                    isPublicArea = LibraryUtil.optString(json, "is_public_area"),
                    installLocCat1id = LibraryUtil.optString(json, "install_loc_cat1id"),
                    installLocCat2id = LibraryUtil.optString(json, "install_loc_cat2id"),
                    installLocName = LibraryUtil.optString(json, "install_loc_name"),
                    installLocDetail = LibraryUtil.optString(json, "install_loc_detail"),
                    installMemo = LibraryUtil.optString(json, "install_memo")
                )
            } catch (e: Exception) {
                // The exception is discarded, so callers can't tell a failed parse from a null
                // input.
                null
            }
        }
    }
}
