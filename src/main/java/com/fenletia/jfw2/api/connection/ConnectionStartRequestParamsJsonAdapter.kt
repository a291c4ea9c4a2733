/*
 * Converts ConnectionStartRequestParams to and from a JSON object whose eight keys are all
 * strings, with one String adapter shared by all of them. fromJson collects values in local
 * variables and tracks in a bit mask which defaulted keys were seen. After the object ends it
 * either calls the primary constructor or, when a default is needed, the Kotlin default-arguments
 * constructor, found by reflection and cached in constructorRef. toJson always writes all eight
 * keys in a fixed order.
 */
package com.fenletia.jfw2.api.connection

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ConnectionStartRequestParamsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ConnectionStartRequestParams>() {
  private val options: JsonReader.Options = JsonReader.Options.of("ssid", "application",
      "api_version", "bssid", "uuid", "login_id", "password", "remote_address")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "ssid")

  @Volatile
  private var constructorRef: Constructor<ConnectionStartRequestParams>? = null

  override fun fromJson(reader: JsonReader): ConnectionStartRequestParams {
    var ssid: String? = null
    var application: String? = null
    var apiVersion: String? = null
    var bssid: String? = null
    var uuid: String? = null
    var loginId: String? = null
    var password: String? = null
    var remoteAddress: String? = null
    // Each set bit means "use the default" for the parameter at that bit position. Starting at -1
    // marks all of them, and only application (bit 1, 0x2) and apiVersion (bit 2, 0x4) are ever
    // cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for any field throws unexpectedNull at once. An absent required field throws
        // missingProperty only after the whole object has been read, checked in parameter order.
        0 -> ssid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ssid", "ssid",
            reader)
        1 -> {
          application = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("application",
              "application", reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          apiVersion = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("apiVersion", "api_version", reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> bssid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bssid", "bssid",
            reader)
        4 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid",
            reader)
        5 -> loginId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("loginId",
            "login_id", reader)
        6 -> password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password",
            "password", reader)
        7 -> remoteAddress = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "remoteAddress", "remote_address", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff9 is -1 with bits 1 and 2 cleared, so this matches only when both application and
    // apiVersion were read, and the casts to String cannot fail.
    if (mask0 == 0xfffffff9.toInt()) {
      // Both defaulted parameters were present, so the primary constructor can be used directly.
      return ConnectionStartRequestParams(
          ssid = ssid ?: throw Util.missingProperty("ssid", "ssid", reader),
          application = application as String,
          apiVersion = apiVersion as String,
          bssid = bssid ?: throw Util.missingProperty("bssid", "bssid", reader),
          uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
          loginId = loginId ?: throw Util.missingProperty("loginId", "login_id", reader),
          password = password ?: throw Util.missingProperty("password", "password", reader),
          remoteAddress = remoteAddress ?: throw Util.missingProperty("remoteAddress",
              "remote_address", reader)
      )
    }
    // Example: JSON with application but no api_version leaves mask0 at 0xfffffffd (-3), so this
    // path runs. The default-arguments constructor then fills apiVersion with "2.0" and keeps the
    // application value that was read.
    val localConstructor: Constructor<ConnectionStartRequestParams>? = this.constructorRef
    return if (localConstructor == null) {
      // The parameter list is the eight Strings plus the Int mask and the DefaultConstructorMarker
      // that Kotlin adds to the default-arguments constructor. It must match the data class's
      // constructor exactly, or the lookup throws NoSuchMethodException.
      val constructor = ConnectionStartRequestParams::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = constructor
      // application and apiVersion may be null here. A null is replaced by its default only
      // because its mask bit is still set, and the trailing null fills the marker parameter.
      constructor.newInstance(
          ssid ?: throw Util.missingProperty("ssid", "ssid", reader),
          application,
          apiVersion,
          bssid ?: throw Util.missingProperty("bssid", "bssid", reader),
          uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
          loginId ?: throw Util.missingProperty("loginId", "login_id", reader),
          password ?: throw Util.missingProperty("password", "password", reader),
          remoteAddress ?: throw Util.missingProperty("remoteAddress", "remote_address", reader),
          mask0,
          null
      )
    } else {
      localConstructor.newInstance(
          ssid ?: throw Util.missingProperty("ssid", "ssid", reader),
          application,
          apiVersion,
          bssid ?: throw Util.missingProperty("bssid", "bssid", reader),
          uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
          loginId ?: throw Util.missingProperty("loginId", "login_id", reader),
          password ?: throw Util.missingProperty("password", "password", reader),
          remoteAddress ?: throw Util.missingProperty("remoteAddress", "remote_address", reader),
          mask0,
          null
      )
    }
  }

  /**
   * A null value throws instead of writing JSON null; wrapping the adapter with nullSafe() handles
   * nulls before this method is called.
   */
  override fun toJson(writer: JsonWriter, value: ConnectionStartRequestParams?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ssid")
    stringAdapter.toJson(writer, value.ssid)
    writer.name("application")
    stringAdapter.toJson(writer, value.application)
    writer.name("api_version")
    stringAdapter.toJson(writer, value.apiVersion)
    writer.name("bssid")
    stringAdapter.toJson(writer, value.bssid)
    writer.name("uuid")
    stringAdapter.toJson(writer, value.uuid)
    writer.name("login_id")
    stringAdapter.toJson(writer, value.loginId)
    writer.name("password")
    stringAdapter.toJson(writer, value.password)
    writer.name("remote_address")
    stringAdapter.toJson(writer, value.remoteAddress)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ConnectionStartRequestParams)"
}
