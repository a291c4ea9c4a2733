/*
 * Reads and writes the error body object, whose "status" and "error" strings are both optional.
 * One nullable String adapter serves both keys, so a JSON null or an absent key leaves the
 * property null instead of failing. toJson emits status and then error, passing nulls through that
 * adapter.
 */
package com.fenletia.jfw2.repository.authhistory

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CloudAPErrorJson_Response_BodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<CloudAPErrorJson.Response.Body>() {

    override fun toString(): String = "GeneratedJsonAdapter(${"CloudAPErrorJson.Response.Body"})"

    /**
     * This order fixes index 0 for status and index 1 for error in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "error")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "status")

    override fun fromJson(reader: JsonReader): CloudAPErrorJson.Response.Body {
        var status: String? = null
        var error: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // For {"error":"e","status":"s","x":[1]}, the loop sets error at index 1, sets status
            // at index 0 and skips x. It returns Body("s", "e"), so the order of keys in the input
            // does not matter.
            when (reader.selectName(this.options)) {
                0 -> status = this.nullableStringAdapter.fromJson(reader)
                1 -> error = this.nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CloudAPErrorJson.Response.Body(status, error)
    }

    override fun toJson(writer: JsonWriter, value: CloudAPErrorJson.Response.Body?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("status")
        this.nullableStringAdapter.toJson(writer, value.status)
        writer.name("error")
        this.nullableStringAdapter.toJson(writer, value.error)
        writer.endObject()
    }
}
