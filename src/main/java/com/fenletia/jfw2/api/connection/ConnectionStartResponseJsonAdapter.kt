/*
 * Turns a JSON object with three integer keys into a ConnectionStartResponse, and turns one back
 * into that object. fromJson reads the keys in any order into nullable locals and skips unknown
 * keys. It checks that all three were seen only after the object is closed. toJson always writes
 * all three keys in a fixed order.
 */
package com.fenletia.jfw2.api.connection

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ConnectionStartResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ConnectionStartResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "max_connection_per_day",
        "connection_in_day",
        "session_timeout"
    )
    /**
     * One Int adapter serves all three fields, and the last argument only names the property in
     * Moshi's error messages.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "maxConnectionPerDay")

    override fun fromJson(reader: JsonReader): ConnectionStartResponse {
        reader.beginObject()
        var maxConnectionPerDay: Int? = null
        var connectionInDay: Int? = null
        var sessionTimeout: Int? = null
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for an unknown key without
            // consuming it, which is why skipName must run before skipValue.
            when (reader.selectName(this.options)) {
                // An explicit JSON null throws here, unlike an absent key, which is caught after
                // the loop; a repeated key simply overwrites the earlier value.
                0 -> maxConnectionPerDay = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxConnectionPerDay", "max_connection_per_day", reader)
                1 -> connectionInDay = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("connectionInDay", "connection_in_day", reader)
                2 -> sessionTimeout = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sessionTimeout", "session_timeout", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

            }
        }
        reader.endObject()
        // The checks run in order, so only the first missing key is reported:
        // {"max_connection_per_day":3} throws for connectionInDay even though session_timeout is
        // also absent.
        when {
            maxConnectionPerDay == null -> throw Util.missingProperty("maxConnectionPerDay", "max_connection_per_day", reader)
            connectionInDay == null -> throw Util.missingProperty("connectionInDay", "connection_in_day", reader)
            sessionTimeout == null -> throw Util.missingProperty("sessionTimeout", "session_timeout", reader)
            else -> return ConnectionStartResponse(
                maxConnectionPerDay = maxConnectionPerDay as Int,
                connectionInDay = connectionInDay as Int,
                sessionTimeout = sessionTimeout as Int)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ConnectionStartResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("max_connection_per_day")
        this.intAdapter.toJson(writer, value_.maxConnectionPerDay)
        writer.name("connection_in_day")
        this.intAdapter.toJson(writer, value_.connectionInDay)
        writer.name("session_timeout")
        this.intAdapter.toJson(writer, value_.sessionTimeout)
        writer.endObject()
    }

    override fun toString(): String {
        val sb = StringBuilder(45)
        sb.append("GeneratedJsonAdapter(ConnectionStartResponse)")
        return sb.toString()
    }
}
