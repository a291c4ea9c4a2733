/*
 * Converts CloudAPErrorJson to and from JSON. "code" and "message" are required strings, and
 * "response" is an optional nested object. The nested object goes to a Response adapter obtained
 * from the same Moshi instance, so its parsing rules live in that adapter. fromJson gathers
 * fields, skips unknown keys and checks the two required strings only after endObject. toJson
 * always writes all three keys and hands the response to the nested adapter, even when it is null.
 */
package com.fenletia.jfw2.repository.authhistory

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CloudAPErrorJsonJsonAdapter (moshi: Moshi) : JsonAdapter<CloudAPErrorJson>() {

    private val options: Options = Options.of("code", "message", "response")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")
    /**
     * Typed as nullable because a missing or null "response" is allowed and becomes null in the
     * result.
     */
    private val nullableResponseAdapter: JsonAdapter<CloudAPErrorJson.Response?> = moshi.adapter(CloudAPErrorJson.Response::class.java, emptySet(), "response")

    override fun fromJson(reader: JsonReader): CloudAPErrorJson? {

        var code: String? = null
        var message: String? = null
        var response: CloudAPErrorJson.Response? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    code = stringAdapter.fromJson(reader)
                    if (code == null) {
                        throw Util.unexpectedNull("code", "code",reader)
                    }
                }
                1 -> {
                    message = stringAdapter.fromJson(reader)
                    if (message == null) {
                        throw Util.unexpectedNull("message", "message",reader)
                    }
                }
                2 -> {
                    // Unlike code and message, this branch has no null check:
                    // {"code":"E1","message":"m","response":null} parses with response set to
                    // null.
                    response = nullableResponseAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Response is not checked here, so an absent key leaves it at its starting null.
        if (code == null) throw Util.missingProperty("code", "code", reader)
        if (message == null) throw Util.missingProperty("message", "message", reader)

        // Constructor
        return CloudAPErrorJson (code = code,message = message,response = response)

    }

    override fun toJson(writer: JsonWriter, value: CloudAPErrorJson?) {

        if (value==null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("response")
        nullableResponseAdapter.toJson(writer, value.response)

        writer.endObject()

    }

    override fun toString(): kotlin.String = "GeneratedJsonAdapter(CloudAPErrorJson)"

}
