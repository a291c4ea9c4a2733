/*
 * Maps HikariSTConnectionStartResponse to JSON and back, including an extra "statusType" key
 * beside the four constructor keys. fromJson collects values into locals and builds the object
 * from code and the three optional strings. It then assigns statusType, whose setter rewrites
 * code. toJson writes statusType from the getter, so it reflects code.
 */
package com.fenletia.jfw2.api.connection

import com.fenletia.jfw2.api.error.APIResponseType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HikariSTConnectionStartResponseJsonAdapter(moshi: Moshi) : JsonAdapter<HikariSTConnectionStartResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code",
            "task_id",
            "redirect_url",
            "message",
            "statusType")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "taskId")
    private val aPIResponseTypeAdapter: JsonAdapter<APIResponseType> = moshi.adapter(APIResponseType::class.java,
            emptySet(), "statusType")

    override fun fromJson(reader: JsonReader): HikariSTConnectionStartResponse {
        var code: String? = null
        var taskId: String? = null
        var redirectUrl: String? = null
        var message: String? = null
        var statusType: APIResponseType? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // Only code and statusType reject a JSON null; the three optional strings treat
                // null and absence alike.
                0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                1 -> taskId = nullableStringAdapter.fromJson(reader)
                2 -> redirectUrl = nullableStringAdapter.fromJson(reader)
                3 -> message = nullableStringAdapter.fromJson(reader)
                // statusType is never required: when the key is absent the local stays null and
                // the fallback below applies.
                4 -> statusType = aPIResponseTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statusType",
                        "statusType", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

            }
        }
        reader.endObject()
        return if (code != null) {
            HikariSTConnectionStartResponse(code, taskId, redirectUrl, message).apply {
                // This runs after construction, so a present statusType replaces the parsed code
                // with its errorCode string. When it is absent, the getter's value is assigned
                // back, which still sets code to typeOf(code).errorCode.toString() rather than
                // keeping the raw text.
                this.statusType = statusType ?: this.statusType
            }
        } else {
            // Only a missing code is fatal, and the check comes after endObject, so the whole
            // object has already been consumed.
            throw Util.missingProperty("code", "code", reader)
        }
    }

    override fun toJson(writer: JsonWriter, value_: HikariSTConnectionStartResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("task_id")
        nullableStringAdapter.toJson(writer, value_.taskId)
        writer.name("redirect_url")
        nullableStringAdapter.toJson(writer, value_.redirectUrl)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        // This key is camelCase unlike the others and matches index 4 of the options that fromJson
        // reads.
        writer.name("statusType")
        aPIResponseTypeAdapter.toJson(writer, value_.statusType)
        writer.endObject()
    }

    override fun toString(): String {
        val sb = StringBuilder(53)
        sb.append("GeneratedJsonAdapter(HikariSTConnectionStartResponse)")
        return sb.toString()
    }
}
