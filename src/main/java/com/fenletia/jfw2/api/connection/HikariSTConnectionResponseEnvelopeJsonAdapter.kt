/*
 * Reads and writes an envelope whose single "result" key holds a value of the type argument T. The
 * constructor resolves T's adapter from the types array Moshi passes. Both directions hand the
 * inner value to that adapter, and reading skips any other keys.
 */
package com.fenletia.jfw2.api.connection

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

class HikariSTConnectionResponseEnvelopeJsonAdapter<T>(moshi: Moshi, types: Array<out Type>) : JsonAdapter<HikariSTConnectionResponseEnvelope<T>>() {
    private val options: JsonReader.Options = JsonReader.Options.of("result")
    private val nullableTNullableAnyAdapter: JsonAdapter<T> = run {
        // Exactly one type argument is required: for
        // HikariSTConnectionResponseEnvelope<ConnectionStartResponse> the types array holds just
        // ConnectionStartResponse, and any other count throws IllegalArgumentException.
        require(!(types.size != 1)) { "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}" }

        moshi.adapter(types[0], emptySet(), "result")
    }

    override fun fromJson(reader: JsonReader): HikariSTConnectionResponseEnvelope<T> {
        reader.beginObject()
        var result: T? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // There is no null check here, so a JSON null or a missing "result" key leaves
                // result null and it reaches the envelope unchanged.
                0 -> result = this.nullableTNullableAnyAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        @Suppress("UNCHECKED_CAST")
        return HikariSTConnectionResponseEnvelope(result as T)
    }

    override fun toJson(writer: JsonWriter, value_: HikariSTConnectionResponseEnvelope<T>?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        nullableTNullableAnyAdapter.toJson(writer, value_.result)
        writer.endObject()
    }

    override fun toString(): String {
        val sb = StringBuilder(56)
        sb.append("GeneratedJsonAdapter(HikariSTConnectionResponseEnvelope)")
        return sb.toString()
    }
}
