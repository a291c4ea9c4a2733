/*
 * Parses and writes CloudAPSessionJson. fromJson collects each recognised key into a nullable
 * local and builds the object only after endObject. A JSON null for code or status throws
 * Util.unexpectedNull as soon as it is read, and an absent one throws Util.missingProperty at the
 * end. Redirect and connection go to adapters obtained from moshi and may be absent or null.
 * toJson writes all four keys in declaration order.
 */
package com.fenletia.jfw2.repository.authhistory

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CloudAPSessionJsonJsonAdapter(moshi: Moshi) : JsonAdapter<CloudAPSessionJson>() {

    override fun toString(): String = "GeneratedJsonAdapter(${"CloudAPSessionJson"})"

    private val options: JsonReader.Options = JsonReader.Options.of("code", "status", "redirect", "connection")

    /**
     * Code and status share this adapter, and fromJson turns its null result into an error instead
     * of letting it through.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")

    private val nullableRedirectAdapter: JsonAdapter<CloudAPSessionJson.Redirect?> = moshi.adapter(CloudAPSessionJson.Redirect::class.java, emptySet(), "redirect")

    private val nullableConnectionAdapter: JsonAdapter<CloudAPSessionJson.Connection?> = moshi.adapter(CloudAPSessionJson.Connection::class.java, emptySet(), "connection")

    override fun fromJson(reader: JsonReader): CloudAPSessionJson {
        var code: String? = null
        var status: String? = null
        var redirect: CloudAPSessionJson.Redirect? = null
        var connection: CloudAPSessionJson.Connection? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A JSON null fails here at once: {"code":null,"status":"s"} throws before status
                // is read.
                0 -> code = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                1 -> status = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                // A null or absent redirect or connection is kept as null rather than rejected.
                2 -> redirect = this.nullableRedirectAdapter.fromJson(reader)
                3 -> connection = this.nullableConnectionAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These checks run only after the whole object is consumed, so {"status":"s"} fails on the
        // absent code, while unknown keys have already been skipped.
        return CloudAPSessionJson(
            code ?: throw Util.missingProperty("code", "code", reader),
            status ?: throw Util.missingProperty("status", "status", reader),
            redirect, connection
        )
    }

    override fun toJson(writer: JsonWriter, value: CloudAPSessionJson?) {
        // Null is rejected because the adapter always writes an object, and callers that need null
        // output must wrap it with nullSafe().
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("code")
        this.stringAdapter.toJson(writer, value.code)
        writer.name("status")
        this.stringAdapter.toJson(writer, value.status)
        writer.name("redirect")
        this.nullableRedirectAdapter.toJson(writer, value.redirect)
        writer.name("connection")
        this.nullableConnectionAdapter.toJson(writer, value.connection)
        writer.endObject()
    }
}
