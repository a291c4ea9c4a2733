/*
 * Maps the connection object, whose three integer counters are required and whose continuous flag
 * is optional. fromJson buffers each value in a nullable local so that absence can be detected. It
 * builds Connection only after the object closes, throwing Util.missingProperty for any counter
 * that never appeared. One primitive int adapter serves all three counters and a boxed Boolean
 * adapter serves continuous. toJson writes the four keys back in declaration order.
 */
package com.fenletia.jfw2.repository.authhistory

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CloudAPSessionJson_ConnectionJsonAdapter(moshi: Moshi) :
    JsonAdapter<CloudAPSessionJson.Connection>() {

    override fun toString(): String = "GeneratedJsonAdapter(${"CloudAPSessionJson.Connection"})"

    /**
     * The index of each name here selects the matching branch in fromJson, so reordering this list
     * would assign values to the wrong counters.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("session_count_limit", "session_count", "session_timeout", "continuous")

    /**
     * The counters are non-null Ints, so the primitive type is requested. Continuous uses the
     * object type so that a JSON null can come back as null.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "session_count_limit")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "continuous")

    override fun fromJson(reader: JsonReader): CloudAPSessionJson.Connection {
        var sessionCountLimit: Int? = null
        var sessionCount: Int? = null
        var sessionTimeout: Int? = null
        var continuous: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // Each null check names its own JSON key in the error, and a duplicated key keeps
                // the last value read.
                0 -> sessionCountLimit = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("session_count_limit", "session_count_limit", reader)
                1 -> sessionCount = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("session_count", "session_count", reader)
                2 -> sessionTimeout = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("session_timeout", "session_timeout", reader)
                3 -> continuous = this.nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"session_count_limit":3,"session_count":1,"session_timeout":60} gives
        // Connection(3, 1, 60, null). Dropping session_timeout throws for that key instead.
        return CloudAPSessionJson.Connection(
            sessionCountLimit ?: throw Util.missingProperty("session_count_limit", "session_count_limit", reader),
            sessionCount ?: throw Util.missingProperty("session_count", "session_count", reader),
            sessionTimeout ?: throw Util.missingProperty("session_timeout", "session_timeout", reader),
            continuous
        )
    }

    override fun toJson(writer: JsonWriter, value: CloudAPSessionJson.Connection?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("session_count_limit")
        this.intAdapter.toJson(writer, value.session_count_limit)
        writer.name("session_count")
        this.intAdapter.toJson(writer, value.session_count)
        writer.name("session_timeout")
        this.intAdapter.toJson(writer, value.session_timeout)
        writer.name("continuous")
        // Continuous is passed even when null, so whether a null key appears depends on the
        // writer's serializeNulls setting.
        this.nullableBooleanAdapter.toJson(writer, value.continuous)
        writer.endObject()
    }
}
