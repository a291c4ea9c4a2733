/*
 * Converts GigarakuLoginJson.GigarakuReply to and from a JSON object that holds one integer under
 * the key Session-Timeout, mapped to the property sessionTimeout.
 */
package com.fenletia.jfw2.repository.authhistory

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GigarakuLoginJson_GigarakuReplyJsonAdapter(moshi: Moshi) :
    JsonAdapter<GigarakuLoginJson.GigarakuReply>() {
    private val options: JsonReader.Options = JsonReader.Options.of("Session-Timeout")
    /**
     * Moshi's Int adapter requires a whole number, so a fractional value such as 1.5 fails instead
     * of being rounded.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "sessionTimeout")

    override fun fromJson(reader: JsonReader): GigarakuLoginJson.GigarakuReply {
        reader.beginObject()
        var sessionTimeout: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null Session-Timeout throws at once, while an absent one is caught after the
                // loop by the missing-property check below.
                0 -> sessionTimeout = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "sessionTimeout",
                    "Session-Timeout",
                    reader
                )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GigarakuLoginJson.GigarakuReply(
            sessionTimeout = sessionTimeout ?: throw Util.missingProperty(
                "sessionTimeout",
                "Session-Timeout",
                reader
            )
        )
    }

    /**
     * Writes the single key with the stored integer; a null reply is refused unless the adapter is
     * wrapped with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: GigarakuLoginJson.GigarakuReply?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("Session-Timeout")
            intAdapter.toJson(writer, value_.sessionTimeout)
            writer.endObject()
        }
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(GigarakuLoginJson.GigarakuReply)"
    }
}
