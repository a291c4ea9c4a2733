/*
 * Converts GetContentResponse.Version to and from a JSON object with two required members, a
 * boolean isUpdate and a string version. fromJson matches each member name against the options by
 * index, reads it through the matching adapter and skips unknown members, then requires both
 * values before building the object. toJson rejects null and writes isUpdate first, then version.
 */
package com.fenletia.jfw2.api.content

import java.io.IOException
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetContentResponse_VersionJsonAdapter(moshi: Moshi) : JsonAdapter<GetContentResponse.Version>() {
    /**
     * selectName returns 0 for isUpdate and 1 for version, matching the when branches below, so
     * reordering these names would swap the branches.
     */
    private val options = JsonReader.Options.of("isUpdate", "version")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isUpdate")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "version")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): GetContentResponse.Version {
        var isUpdate: Boolean? = null
        var version: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> isUpdate = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isUpdate", "isUpdate", reader)
                1 -> version = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("version", "version", reader)
                -1 -> {
                    // Both the name and its value are skipped so the reader stays on the next
                    // member.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // For input {"version":"x"} the loop ends with isUpdate still null, so this throws a
        // missing-property error naming isUpdate.
        return GetContentResponse.Version(
            isUpdate = isUpdate ?: throw Util.missingProperty("isUpdate", "isUpdate", reader),
            version = version ?: throw Util.missingProperty("version", "version", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: GetContentResponse.Version?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("isUpdate")
        booleanAdapter.toJson(writer, value.isUpdate)
        writer.name("version")
        stringAdapter.toJson(writer, value.version)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(GetContentResponse.Version)"
    }
}
