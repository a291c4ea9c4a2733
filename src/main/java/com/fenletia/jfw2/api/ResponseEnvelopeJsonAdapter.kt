/*
 * Reads and writes a three-key JSON envelope made of status, result and error. The result is
 * decoded by whatever adapter Moshi supplies for the single type argument passed in. Each field
 * gets its own adapter, resolved once when the adapter is built. fromJson fills local variables in
 * any key order, skips unknown keys and builds the envelope only after the object closes. toJson
 * writes the keys back in a fixed order.
 */
package com.fenletia.jfw2.api

import java.lang.reflect.Type
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ResponseEnvelope に対する Moshi の JsonAdapter
 *
 * 型引数 T に対応する Type をコンストラクタで受け取る。
 */
class ResponseEnvelopeJsonAdapter<T>(
    moshi: Moshi,
    types: Array<out Type>
) : JsonAdapter<ResponseEnvelope<T>>() {

    /**
     * The Type array holds the envelope's type arguments; exactly one is required because types[0]
     * is used as T below.
     */
    init {
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
        }
    }

    private val options: JsonReader.Options =
        JsonReader.Options.of("status", "result", "error")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "status"
    )

    private val nullableTNullableAnyAdapter: JsonAdapter<T?> = moshi.adapter<T?>(
        types[0],
        emptySet(),
        "result"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "error"
    )

    override fun fromJson(reader: JsonReader): ResponseEnvelope<T> {
        var statusValue: String? = null
        var resultValue: T? = null
        var errorValue: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index into options, or -1 for an unlisted key, which the else
            // branch skips together with its value.
            when (reader.selectName(options)) {
                // A JSON null status fails here with unexpectedNull, while an absent status fails
                // only after the object ends, with missingProperty.
                0 -> statusValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                    "status", reader)
                1 -> resultValue = nullableTNullableAnyAdapter.fromJson(reader)
                2 -> errorValue = nullableStringAdapter.fromJson(reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"status":"ok","extra":1} yields status "ok", result null and error null. The
        // result cast is unchecked, so a missing result gives null even when T is a non-null type.
        return ResponseEnvelope(
            status = statusValue ?: throw Util.missingProperty("status", "status", reader),
            result = resultValue as T,
            error = errorValue
        )
    }

    override fun toJson(writer: JsonWriter, value: ResponseEnvelope<T>?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, value.status)

        writer.name("result")
        nullableTNullableAnyAdapter.toJson(writer, value.result)

        writer.name("error")
        nullableStringAdapter.toJson(writer, value.error)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ResponseEnvelope)"

}
