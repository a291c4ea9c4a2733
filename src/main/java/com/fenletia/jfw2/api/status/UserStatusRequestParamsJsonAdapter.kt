/*
 * Converts UserStatusRequestParams to and from a JSON object with Moshi, matching keys by their
 * @Json names. fromJson reads each known key into a local variable and skips unknown keys. It also
 * records in a bit mask which of the four defaulted fields appeared. If all four were read, it
 * builds the object directly; otherwise it goes through the class's defaults constructor, found by
 * reflection and cached. toJson writes all eight keys in a fixed order.
 */
package com.fenletia.jfw2.api.status

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class UserStatusRequestParamsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserStatusRequestParams>() {
    @Volatile
    private var constructorRef: Constructor<UserStatusRequestParams>? = null
    /**
     * The position of each name here is the index selectName returns, so the when branches 0 to 7
     * must stay in this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "ssid", "application", "api_version",
        "bssid", "uuid", "login_id", "password", "remote_address"
    )



    /**
     * Used for ssid and bssid, which accept JSON null; every use of stringAdapter below throws on
     * null instead.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "ssid")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "application")

    override fun fromJson(reader: JsonReader): UserStatusRequestParams {
        var ssid: String? = null
        var application: String? = null
        var apiVersion: String? = null
        var bssid: String? = null
        var uuid: String? = null
        var loginId: String? = null
        var password: String? = null
        var remoteAddress: String? = null
        // Starts with every bit set; bits 0 to 3 are cleared when ssid, application, api_version
        // and bssid are read, so a bit left set marks a parameter whose default should be used.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options, and their values, are discarded without error.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    ssid = nullableStringAdapter.fromJson(reader)
                    // Cleared even when the value is null, so an explicit null is passed on
                    // instead of the default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    application = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "application", "application", reader
                        )
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    apiVersion = stringAdapter.fromJson(reader)
                    if (apiVersion == null) {
                        throw Util.unexpectedNull("apiVersion", "api_version", reader)
                    }
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    bssid = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                // Required fields without defaults touch no mask bit; their absence is caught
                // after the loop.
                4 -> uuid = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "uuid", "uuid", reader
                    )

                5 -> loginId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "login_id", "login_id",
                        reader
                    )

                6 -> password = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "password", "password", reader
                    )

                7 -> {
                    remoteAddress = stringAdapter.fromJson(reader)
                    if (remoteAddress == null) {
                        throw Util.unexpectedNull("remote_address", "remote_address", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Only bits 0 to 3 can be cleared, so this equals 0xfffffff0 just when all four defaulted
        // keys appeared. Example: a body without bssid leaves bit 3 set, giving 0xfffffff8, and
        // takes the reflective branch.
        return if (mask0 == 0xfffffff0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly

            UserStatusRequestParams(
                ssid = ssid,
                application = application as String,
                apiVersion = apiVersion as String,
                bssid = bssid,
                uuid =uuid ?: throw  Util.missingProperty("uuid", "uuid", reader),
                login_id =loginId ?: throw  Util.missingProperty("login_id", "login_id", reader),
                password =password ?: throw  Util.missingProperty("password", "password", reader),
                remote_address =remoteAddress ?: throw  Util.missingProperty("remote_address", "remote_address", reader),

                )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<UserStatusRequestParams> =
                this.constructorRef ?: UserStatusRequestParams::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The mask and a trailing null follow the eight values, matching the two extra
            // parameter types looked up above; missing required keys throw before the call is
            // made.
            localConstructor.newInstance(
                ssid,
                application,
                apiVersion,
                bssid,
                uuid ?: throw  Util.missingProperty("uuid", "uuid", reader),
                loginId ?: throw  Util.missingProperty("login_id", "login_id", reader),
                password ?: throw  Util.missingProperty("password", "password", reader),
                remoteAddress ?: throw  Util.missingProperty("remote_address", "remote_address", reader),
                mask0,
                null
            )
        }
    }

    /**
     * Null values are refused rather than written; the message points callers to nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: UserStatusRequestParams?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("ssid")
        nullableStringAdapter.toJson(writer, value.ssid)
        writer.name("application")
        stringAdapter.toJson(writer, value.application)
        writer.name("api_version")
        stringAdapter.toJson(writer, value.apiVersion)
        writer.name("bssid")
        nullableStringAdapter.toJson(writer, value.bssid)
        writer.name("uuid")
        stringAdapter.toJson(writer, value.uuid)
        writer.name("login_id")
        stringAdapter.toJson(writer, value.login_id)
        writer.name("password")
        stringAdapter.toJson(writer, value.password)
        writer.name("remote_address")
        stringAdapter.toJson(writer, value.remote_address)
        writer.endObject()
    }

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("UserStatusRequestParams").append(')')
    }
}
