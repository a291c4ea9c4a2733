/*
 * Reads and writes GigarakuLoginJson.GigarakuParams as a flat JSON object of fourteen string
 * fields, all of them required and non-null. fromJson collects each field into its own nullable
 * local while walking the object in whatever order the keys arrive. Once the object is closed it
 * builds the value, throwing for the first field still unset. toJson emits the same fourteen keys
 * in the order of the options table. Every field goes through one shared string adapter, and the
 * constructor parameters keep the JSON snake_case names as they are.
 */
package com.fenletia.jfw2.repository.authhistory

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GigarakuLoginJson_GigarakuParamsJsonAdapter(moshi: Moshi) :
    JsonAdapter<GigarakuLoginJson.GigarakuParams>() {
    /**
     * The position of each name is the index that selectName returns, and it must stay in step
     * with the numbered branches below; for example, inserting a name before id would shift id
     * from 8 to 9 and route its value into serviceId.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "login_url",
            "continue_url",
            "ap_mac",
            "ap_name",
            "ap_tags",
            "client_ip",
            "client_mac",
            "remote_addr",
            "id",
            "service_id",
            "max_connection_per_day",
            "session_timeout",
            "service_name",
            "service_path"
        )
    /**
     * One string adapter, fetched once, serves all fourteen fields in both directions; a JSON
     * number in any of them is read back as its text, so 86400 becomes "86400".
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "login_url")

    override fun fromJson(reader: JsonReader): GigarakuLoginJson.GigarakuParams {
        reader.beginObject()
        var loginUrl: String? = null
        var continueUrl: String? = null
        var apMac: String? = null
        var apName: String? = null
        var apTags: String? = null
        var clientIp: String? = null
        var clientMac: String? = null
        var remoteAddr: String? = null
        var id: String? = null
        var serviceId: String? = null
        var maxConnectionPerDay: String? = null
        var sessionTimeout: String? = null
        var serviceName: String? = null
        var servicePath: String? = null
        // Keys may arrive in any order; a repeated key replaces the earlier value, and an unknown
        // key is skipped along with its value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A key that is present with JSON null fails here with an unexpected-null error,
                // before the rest of the object is read.
                0 -> loginUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "login_url",
                    "login_url",
                    reader
                )
                1 -> continueUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "continue_url",
                    "continue_url",
                    reader
                )
                2 -> apMac = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "ap_mac",
                    "ap_mac",
                    reader
                )
                3 -> apName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "ap_name",
                    "ap_name",
                    reader
                )
                4 -> apTags = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "ap_tags",
                    "ap_tags",
                    reader
                )
                5 -> clientIp = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "client_ip",
                    "client_ip",
                    reader
                )
                6 -> clientMac = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "client_mac",
                    "client_mac",
                    reader
                )
                7 -> remoteAddr = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "remote_addr",
                    "remote_addr",
                    reader
                )
                // id is kept as a string like every other field, so a numeric id in the input
                // becomes its text form.
                8 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                9 -> serviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "service_id",
                    "service_id",
                    reader
                )
                // max_connection_per_day is kept as a string and is not parsed, so any text or
                // number passes and range checks are left to the code that reads the field.
                10 -> maxConnectionPerDay =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "max_connection_per_day",
                        "max_connection_per_day",
                        reader
                    )
                // session_timeout here is a string, while the reply object's Session-Timeout is
                // read as an Int by its own adapter; this code neither compares nor converts the
                // two.
                11 -> sessionTimeout = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "session_timeout",
                    "session_timeout",
                    reader
                )
                12 -> serviceName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "service_name",
                    "service_name",
                    reader
                )
                13 -> servicePath = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "service_path",
                    "service_path",
                    reader
                )
            }
        }
        reader.endObject()
        // Missing keys are checked in constructor argument order, so with both ap_mac and id
        // absent the error names ap_mac.
        return GigarakuLoginJson.GigarakuParams(
            login_url = loginUrl ?: throw Util.missingProperty(
                "login_url",
                "login_url",
                reader
            ),
            continue_url = continueUrl ?: throw Util.missingProperty(
                "continue_url",
                "continue_url",
                reader
            ),
            ap_mac = apMac ?: throw Util.missingProperty("ap_mac", "ap_mac", reader),
            ap_name = apName ?: throw Util.missingProperty("ap_name", "ap_name", reader),
            ap_tags = apTags ?: throw Util.missingProperty("ap_tags", "ap_tags", reader),
            client_ip = clientIp ?: throw Util.missingProperty("client_ip", "client_ip", reader),
            client_mac = clientMac ?: throw Util.missingProperty("client_mac", "client_mac", reader),
            remote_addr = remoteAddr ?: throw Util.missingProperty(
                "remote_addr",
                "remote_addr",
                reader
            ),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            service_id = serviceId ?: throw Util.missingProperty(
                "service_id",
                "service_id",
                reader
            ),
            max_connection_per_day = maxConnectionPerDay ?: throw Util.missingProperty(
                "max_connection_per_day",
                "max_connection_per_day",
                reader
            ),
            session_timeout = sessionTimeout ?: throw Util.missingProperty(
                "session_timeout",
                "session_timeout",
                reader
            ),
            service_name = serviceName ?: throw Util.missingProperty(
                "service_name",
                "service_name",
                reader
            ),
            service_path = servicePath ?: throw Util.missingProperty(
                "service_path",
                "service_path",
                reader
            )
        )
    }

    /**
     * Keys are written in the same order as the options table, which keeps the output stable; a
     * null value throws instead of writing null.
     */
    override fun toJson(writer: JsonWriter, value_: GigarakuLoginJson.GigarakuParams?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("login_url")
        stringAdapter.toJson(writer, value_.login_url)
        writer.name("continue_url")
        stringAdapter.toJson(writer, value_.continue_url)
        writer.name("ap_mac")
        stringAdapter.toJson(writer, value_.ap_mac)
        writer.name("ap_name")
        stringAdapter.toJson(writer, value_.ap_name)
        writer.name("ap_tags")
        stringAdapter.toJson(writer, value_.ap_tags)
        writer.name("client_ip")
        stringAdapter.toJson(writer, value_.client_ip)
        writer.name("client_mac")
        stringAdapter.toJson(writer, value_.client_mac)
        writer.name("remote_addr")
        stringAdapter.toJson(writer, value_.remote_addr)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("service_id")
        stringAdapter.toJson(writer, value_.service_id)
        writer.name("max_connection_per_day")
        stringAdapter.toJson(writer, value_.max_connection_per_day)
        writer.name("session_timeout")
        stringAdapter.toJson(writer, value_.session_timeout)
        writer.name("service_name")
        stringAdapter.toJson(writer, value_.service_name)
        writer.name("service_path")
        stringAdapter.toJson(writer, value_.service_path)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(GigarakuLoginJson.GigarakuParams)"
    }
}
