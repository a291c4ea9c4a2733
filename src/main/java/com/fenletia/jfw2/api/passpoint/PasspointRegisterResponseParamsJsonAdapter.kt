/*
 * Reads and writes PasspointRegisterResponseParams as a JSON object with a required status and an
 * optional message. fromJson skips unknown keys and constructs the object after endObject. toJson
 * always emits status first, then message.
 */
package com.fenletia.jfw2.api.passpoint

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class PasspointRegisterResponseParamsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PasspointRegisterResponseParams>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "status", "message"
    )

    /**
     * This adapter is non-null, so a null status is rejected during decoding.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "status"
    )
    /**
     * The nullable variant lets message accept JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "message"
    )

    override fun fromJson(reader: JsonReader): PasspointRegisterResponseParams {
        var status: String? = null
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "status", "status", reader
                )
                // message may be absent or null; either way the constructor receives null, so
                // {"status":"fail"} decodes successfully.
                1 -> message = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Only status is required here; a missing status raises missingProperty.
        return PasspointRegisterResponseParams(
            status ?: throw Util.missingProperty("status", "status", reader), message
        )
    }

    override fun toJson(writer: JsonWriter, value: PasspointRegisterResponseParams?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.name("message")
        // When message is null, the default writer settings drop the message key rather than
        // writing null.
        nullableStringAdapter.toJson(writer, value.message)
        writer.endObject()
    }

    override fun toString(): String {
        // 53 matches the length of the appended text.
        return buildString(53) { append("GeneratedJsonAdapter(PasspointRegisterResponseParams)") }
    }
}
