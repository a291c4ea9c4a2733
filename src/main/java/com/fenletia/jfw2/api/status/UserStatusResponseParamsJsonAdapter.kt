/*
 * Reads and writes UserStatusResponseParams as a JSON object holding one string under "status",
 * ignoring any other keys.
 */
package com.fenletia.jfw2.api.status

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class UserStatusResponseParamsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserStatusResponseParams>() {
    /**
     * Index 0 from selectName means the key was "status"; any other key yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "userStatus")

    override fun fromJson(reader: JsonReader): UserStatusResponseParams {
        var userStatus: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    userStatus = stringAdapter.fromJson(reader)
                    // A JSON null for status is rejected at once, while an absent key is reported
                    // only after the whole object has been read.
                    if (userStatus == null) {
                        throw Util.unexpectedNull("userStatus", "status", reader)
                    }
                }
            }
        }
        reader.endObject()
        return UserStatusResponseParams(
            userStatus = userStatus ?: throw  Util.missingProperty("userStatus", "status", reader)
        )
    }

    /**
     * Refuses a null value; otherwise writes exactly one key, status.
     */
    override fun toJson(writer: JsonWriter, value: UserStatusResponseParams?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, value.userStatus)
        writer.endObject()
    }

    /**
     * The capacity hint only sizes the builder; the text is the same for every adapter instance.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("UserStatusResponseParams").append(')')
    }
}
