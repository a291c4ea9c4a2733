/*
 * Holds one beacon's identity, placement, display settings and variable key-value data, and builds
 * it from a JSONObject whose snake_case keys map to the properties. The attributes entry is read
 * twice: once as a parsed Attribute and once as raw text. Parsing is all-or-nothing, so a null
 * input or any exception yields null rather than a partly filled Beacon.
 */
package jp.valnerio.worker.api.beacon

import jp.valnerio.worker.api.Attribute
import org.json.JSONObject
import app.util.LibraryUtil

/**
 * Beacon情報
 *
 * @property beaconId Beaconを識別するIDです。
 * @property name Beaconを識別するわかりやすい名前です。
 * @property uuid BeaconのIDであるUUIDです。
 * @property major BeaconのIDであるメジャーです。
 * @property minor BeaconのIDであるマイナーです。
 * @property address 住所です。
 * @property wildcardId Wildcardを識別するIDです。
 * @property priority 複数のBeaconを同時に検出した場合の優先順位です。
 * @property isTargetbeacon 住所を表示することのできるBeaconかどうかを示す値です。
 * @property longitude Beaconの設置場所の経度です。
 * @property latitude Beaconの設置場所の緯度です。
 * @property altitude Beaconの設置場所の高度です。
 * @property proximity proximityの設定値です。
 * @property horizontalAccuracy 水平精度の設定値です。
 * @property isPopupNg ポップアップの表示/非表示を示す設定値です。
 * @property groups 所属グループです。
 * @property isVariable 可変Beaconかどうかを示す値です。
 * @property attributes 可変Beaconのキーバリュー情報です。
 * @property attributesJson 可変Beaconのキーバリュー情報のstring値です。
 */
data class Beacon(
    val beaconId: Long,
    val name: String,
    val uuid: String,
    val major: Int,
    val minor: Int,
    val address: String,
    val wildcardId: Long,
    val priority: Int,
    val isTargetbeacon: Int,
    val longitude: Double,
    val latitude: Double,
    val altitude: Double,
    val proximity: Int,
    val horizontalAccuracy: Double,
    val isPopupNg: Int,
    val groups: String,
    val isVariable: Int,
    val attributes: Attribute?,
    val attributesJson: String,
) {
    companion object {
        /**
         * Returns null for a null json because let is skipped. Otherwise each field is read
         * through LibraryUtil, and the whole build sits inside try so no exception reaches the
         * caller.
         */
        fun fromJson(json: JSONObject?): Beacon? {
            return try {
                json?.let {
                    // isNull is true both when the key is absent and when it holds JSON null, so
                    // attribute stays null in either case and getJSONObject is only reached for a
                    // present value.
                    val attribute = if (!json.isNull("attributes")) {
                        // If attributes holds a non-object, such as a string or array,
                        // getJSONObject throws and the whole Beacon becomes null, not just this
                        // field.
                        Attribute.fromJson(json.getJSONObject("attributes"))
                    } else null
                    // attributesJson reads the same key as attributes, keeping the raw text next
                    // to the parsed object.
                    Beacon(
                        beaconId = LibraryUtil.optLong(json, "beacon_id"),
                        name = LibraryUtil.optString(json, "name"),
                        uuid = LibraryUtil.optString(json, "uuid"),
                        major = LibraryUtil.optInt(json, "major"),
                        minor = LibraryUtil.optInt(json, "minor"),
                        address = LibraryUtil.optString(json, "address"),
                        wildcardId = LibraryUtil.optLong(json, "wildcard_id"),
                        priority = LibraryUtil.optInt(json, "priority"),
                        isTargetbeacon = LibraryUtil.optInt(json, "is_targetbeacon"),
                        longitude = LibraryUtil.optDouble(json, "longitude"),
                        latitude = LibraryUtil.optDouble(json, "latitude"),
                        altitude = LibraryUtil.optDouble(json, "altitude"),
                        proximity = LibraryUtil.optInt(json, "proximity"),
                        horizontalAccuracy = LibraryUtil.optDouble(json, "horizontal_accuracy"),
                        isPopupNg = LibraryUtil.optInt(json, "is_popup_ng"),
                        groups = LibraryUtil.optString(json, "groups"),
                        isVariable = LibraryUtil.optInt(json, "is_variable"),
                        attributes = attribute,
                        attributesJson = LibraryUtil.optString(json, "attributes")
                    )
                }
            } catch (e: Exception) {
                // Any failure, including one from Attribute.fromJson, reaches callers only as a
                // null result, the same as a null input.
                null
            }
        }
    }
}
