/*
 * Maps GigarakuLoginJson.GigarakuCheck to and from a JSON object whose only key is
 * Cleartext-Password. The Kotlin property cleartextPassword and the JSON key differ, so this
 * adapter's option table and writer names carry the mapping between them.
 */
package com.fenletia.jfw2.repository.authhistory

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GigarakuLoginJson_GigarakuCheckJsonAdapter(moshi: Moshi) :
    JsonAdapter<GigarakuLoginJson.GigarakuCheck>() {
    private val options: JsonReader.Options = JsonReader.Options.of("Cleartext-Password")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "cleartextPassword")

    override fun fromJson(reader: JsonReader): GigarakuLoginJson.GigarakuCheck {
        reader.beginObject()
        var cleartextPassword: String? = null
        while (reader.hasNext()) {
            // Index 0 is Cleartext-Password, and the match is exact, so a key in other case such
            // as cleartext-password falls to -1 and is skipped, and the read then ends in a
            // missing-property error.
            when (reader.selectName(options)) {
                0 -> cleartextPassword =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "cleartextPassword",
                        "Cleartext-Password",
                        reader
                    )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The error names both the property and the JSON key, so a failure points to
        // Cleartext-Password in the input.
        return GigarakuLoginJson.GigarakuCheck(
            cleartextPassword = cleartextPassword ?: throw Util.missingProperty(
                "cleartextPassword",
                "Cleartext-Password",
                reader
            )
        )
    }

    /**
     * Writes exactly one key; as in the other adapters, a null check object is refused unless the
     * adapter is wrapped with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: GigarakuLoginJson.GigarakuCheck?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("Cleartext-Password")
            stringAdapter.toJson(writer, value_.cleartextPassword)
            writer.endObject()
        }
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(GigarakuLoginJson.GigarakuCheck)"
    }
}
