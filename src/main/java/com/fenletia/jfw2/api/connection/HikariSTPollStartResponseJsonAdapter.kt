/*
 * Converts a two-string JSON object into HikariSTPollStartResponse and back. Both "status" and
 * "code" are mandatory. fromJson fills them in any order, skips unknown keys, and then rejects the
 * object if either key is absent. toJson writes both keys every time.
 */
package com.fenletia.jfw2.api.connection

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HikariSTPollStartResponseJsonAdapter(moshi: Moshi) : JsonAdapter<HikariSTPollStartResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("status", "code")
    /**
     * A single String adapter serves both fields because neither may be null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "status")

    override fun fromJson(reader: JsonReader): HikariSTPollStartResponse {
        var status: String? = null
        var code: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // An explicit null fails immediately, while a missing key is detected only after
                // the loop.
                0 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                1 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // status is checked first, so {"code":"1"} and {} both throw for status, and code is
        // reported only when status is present.
        return when {
            status == null -> throw Util.missingProperty("status", "status", reader)
            code == null -> throw Util.missingProperty("code", "code", reader)
            else -> HikariSTPollStartResponse(status, code)
        }
    }

    /**
     * A null argument throws, so callers that need null output must wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: HikariSTPollStartResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.endObject()
    }

    override fun toString(): String {
        val sb = StringBuilder(47)
        sb.append("GeneratedJsonAdapter(HikariSTPollStartResponse)")
        return sb.toString()
    }
}
