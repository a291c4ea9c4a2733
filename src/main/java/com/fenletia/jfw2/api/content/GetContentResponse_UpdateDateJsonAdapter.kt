/*
 * Reads and writes the JSON object for GetContentResponse.UpdateDate, which has one required
 * string member, content. fromJson walks the object's members, keeps the content value and skips
 * any other name, then builds the object; toJson writes it back as a one-member object through the
 * same string adapter.
 */
package com.fenletia.jfw2.api.content

import java.io.IOException
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetContentResponse_UpdateDateJsonAdapter(moshi: Moshi) : JsonAdapter<GetContentResponse.UpdateDate>() {
    /**
     * selectName returns 0 for content and -1 for any other name.
     */
    private val options = JsonReader.Options.of("content")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "content")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): GetContentResponse.UpdateDate {
        var content: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here, before the object is built, rather than being
                // reported as missing.
                0 -> content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // If content never appeared this throws; a repeated content key keeps its last value.
        return GetContentResponse.UpdateDate(
            content = content ?: throw Util.missingProperty("content", "content", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: GetContentResponse.UpdateDate?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("content")
        stringAdapter.toJson(writer, value.content)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(GetContentResponse.UpdateDate)"
    }
}
