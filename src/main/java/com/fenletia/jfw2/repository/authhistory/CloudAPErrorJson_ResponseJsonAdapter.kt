/*
 * Converts between a JSON object with "statusCode" and "body" keys and CloudAPErrorJson.Response,
 * where both values are optional. fromJson reads the object's keys once, matching each against
 * options. It hands statusCode to a String adapter and body to whatever adapter moshi supplies for
 * Body, so nested parsing happens there. toJson writes the same two keys back in a fixed order.
 */
package com.fenletia.jfw2.repository.authhistory

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CloudAPErrorJson_ResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<CloudAPErrorJson.Response>() {

    override fun toString(): String = "GeneratedJsonAdapter(${"CloudAPErrorJson.Response"})"

    /**
     * selectName returns 0 or 1 in this order, so the branches in fromJson depend on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("statusCode", "body")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "statusCode")

    private val nullableBodyAdapter: JsonAdapter<CloudAPErrorJson.Response.Body?> = moshi.adapter(CloudAPErrorJson.Response.Body::class.java, emptySet(), "body")

    override fun fromJson(reader: JsonReader): CloudAPErrorJson.Response {
        var statusCode: String? = null
        var body: CloudAPErrorJson.Response.Body? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key gives -1 and is skipped, and a repeated key overwrites the earlier
            // value. A missing key leaves null: for example, {"extra":1} yields Response(null,
            // null).
            when (reader.selectName(this.options)) {
                0 -> statusCode = this.nullableStringAdapter.fromJson(reader)
                1 -> body = this.nullableBodyAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CloudAPErrorJson.Response(statusCode, body)
    }

    override fun toJson(writer: JsonWriter, value: CloudAPErrorJson.Response?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("statusCode")
        this.nullableStringAdapter.toJson(writer, value.statusCode)
        writer.name("body")
        this.nullableBodyAdapter.toJson(writer, value.body)
        writer.endObject()
    }
}
