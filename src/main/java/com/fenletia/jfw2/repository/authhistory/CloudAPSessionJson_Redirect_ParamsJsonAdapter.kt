/*
 * Converts the nested redirect params object to and from JSON, mapping seven optional string keys
 * onto the Params fields. Every field may be missing or null. fromJson starts each field at null,
 * fills in the keys it finds, skips unknown keys, and never throws for absent data. toJson writes
 * all seven keys in the order of the options table and writes null for empty fields. As a result,
 * a round trip turns a missing key into an explicit null.
 */
package com.fenletia.jfw2.repository.authhistory

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CloudAPSessionJson_Redirect_ParamsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CloudAPSessionJson.Redirect.Params>() {
  /**
   * Positions 0 to 6 map to username through continue_url in the when below, so adding a key means
   * extending both in step.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("username", "user", "cmd", "url",
      "password", "success_url", "continue_url")

  /**
   * One nullable String adapter is shared by all seven fields, so each of them accepts a string or
   * a JSON null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "username")

  override fun fromJson(reader: JsonReader): CloudAPSessionJson.Redirect.Params {
    reader.beginObject()
    var username: String? = null
    var user: String? = null
    var cmd: String? = null
    var url: String? = null
    var password: String? = null
    var success_url: String? = null
    var continue_url: String? = null
    while (reader.hasNext()) {
      // For example, the key "cmd" yields 2 and sets cmd, while an unlisted key yields -1 and is
      // skipped with its value.
      when (reader.selectName(options)) {
        0 -> username = nullableStringAdapter.fromJson(reader)
        1 -> user = nullableStringAdapter.fromJson(reader)
        2 -> cmd = nullableStringAdapter.fromJson(reader)
        3 -> url = nullableStringAdapter.fromJson(reader)
        4 -> password = nullableStringAdapter.fromJson(reader)
        5 -> success_url = nullableStringAdapter.fromJson(reader)
        6 -> continue_url = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No field is required, so an empty object {} builds Params with all seven fields null.
    return CloudAPSessionJson.Redirect.Params(
        username = username,
        user = user,
        cmd = cmd,
        url = url,
        password = password,
        success_url = success_url,
        continue_url = continue_url
    )
  }

  override fun toJson(writer: JsonWriter, value: CloudAPSessionJson.Redirect.Params?) {
    // A null value is rejected here, so wrap the adapter with nullSafe to write JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("username")
    nullableStringAdapter.toJson(writer, value.username)
    writer.name("user")
    nullableStringAdapter.toJson(writer, value.user)
    writer.name("cmd")
    nullableStringAdapter.toJson(writer, value.cmd)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value.url)
    writer.name("password")
    nullableStringAdapter.toJson(writer, value.password)
    writer.name("success_url")
    nullableStringAdapter.toJson(writer, value.success_url)
    writer.name("continue_url")
    nullableStringAdapter.toJson(writer, value.continue_url)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(CloudAPSessionJson.Redirect.Params)"
}
