/*
 * Reads and writes PasspointRegisterRequestParams as a JSON object with keys realm_id, realm_name,
 * username and password. fromJson stores each recognised key in a nullable local and then
 * constructs the data class, throwing if any key was missing. toJson emits the four keys in
 * declaration order.
 */
package com.fenletia.jfw2.api.passpoint

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class PasspointRegisterRequestParamsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PasspointRegisterRequestParams>() {

    /**
     * fromJson branches on the position of a name in this list: realm_id is 0, realm_name 1,
     * username 2 and password 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "realm_id", "realm_name", "username", "password"
    )
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!, emptySet(), "realm_id"
    )
    /**
     * This adapter is reused for all three string properties.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "realm_name"
    )

    override fun fromJson(reader: JsonReader): PasspointRegisterRequestParams {
        // Each local stays null until its key is read; if a key repeats, the last value wins.
        var realm_Id: Int? = null
        var realm_name: String? = null
        var username: String? = null
        var password: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unmatched name is still pending after selectName returns -1, so it is
                    // skipped along with its value.
                    reader.skipName()
                    reader.skipValue()
                }
                // A key that is present but decodes to null is rejected here.
                0 -> realm_Id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "realm_id", "realm_id", reader
                )
                1 -> realm_name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "realm_name", "realm_name", reader
                )
                2 -> username = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "username", "username", reader
                )
                3 -> password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "password", "password", reader
                )
            }
        }
        reader.endObject()
        // The elvis checks run in argument order, so an object that lacks both username and
        // password reports username.
        return PasspointRegisterRequestParams(
            realm_Id ?: throw Util.missingProperty("realm_id", "realm_id", reader),
            realm_name ?: throw Util.missingProperty("realm_name", "realm_name", reader),
            username ?: throw Util.missingProperty("username", "username", reader),
            password ?: throw Util.missingProperty("password", "password", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PasspointRegisterRequestParams?) {
        if (value == null) {
            // Null is refused here; nullSafe() adds null handling.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("realm_id")
        intAdapter.toJson(writer, value.realm_id)
        writer.name("realm_name")
        stringAdapter.toJson(writer, value.realm_name)
        writer.name("username")
        stringAdapter.toJson(writer, value.username)
        writer.name("password")
        stringAdapter.toJson(writer, value.password)
        writer.endObject()
    }

    override fun toString(): String {
        // 52 is the exact length of the appended text.
        return buildString(52) { append("GeneratedJsonAdapter(PasspointRegisterRequestParams)") }
    }
}
