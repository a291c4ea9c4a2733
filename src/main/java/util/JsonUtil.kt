package util

import org.json.JSONObject

/** JSON reads that keep a missing or JSON-null key as null (the SDK's UI style file). */
internal object JsonUtil {
    fun optStringOrNull(json: JSONObject, name: String): String? =
        if (json.isNull(name)) null else json.getString(name)

    fun optIntOrNull(json: JSONObject, name: String): Int? =
        if (json.isNull(name)) null else json.getInt(name)
}
