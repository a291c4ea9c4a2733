/*
 * Parses a region's uuid, major and minor from a JSON object through the LibraryUtil helpers,
 * returning null for a null object or when any read throws.
 */
package jp.valnerio.worker.api.beacon

import app.util.LibraryUtil
import org.json.JSONObject

data class Region(
    val uuid: String,
    val major: Int,
    val minor: Int
) {
    companion object {
        fun fromJson(json: JSONObject?): Region? {
            if (json == null) return null
            return try {
                val uuid = LibraryUtil.optString(json,"uuid")
                val major = LibraryUtil.optInt(json,"major")
                val minor = LibraryUtil.optInt(json,"minor")
                Region(uuid, major, minor)
            } catch (e: Exception) {
                null
            }
        }
    }
}
