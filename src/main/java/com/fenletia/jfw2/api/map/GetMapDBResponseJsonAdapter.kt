/*
 * Converts GetMapDBResponse to and from a JSON object. fromJson scans the keys in any order and
 * requires isUpdate and latestVersion to be present and non-null. downloadUrl may be absent or
 * null, and unknown keys are skipped. toJson writes all three keys through the adapters resolved
 * once at construction.
 */
package com.fenletia.jfw2.api.map

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetMapDBResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetMapDBResponse>() {

  /**
   * selectName returns the position in this list, so 0, 1 and 2 map to the branches below and -1
   * to any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("isUpdate", "latestVersion",
      "downloadUrl")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isUpdate")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "latestVersion")

  /**
   * This uses the same String type as stringAdapter but is typed nullable, so a null passes
   * through instead of throwing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "downloadUrl")

  public override fun fromJson(reader: JsonReader): GetMapDBResponse {
    var isUpdate: Boolean? = null
    var latestVersion: String? = null
    var downloadUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          isUpdate = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isUpdate",
              "isUpdate", reader)
        }
        1 -> {
          latestVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latestVersion",
              "latestVersion", reader)
        }
        2 -> {
          // There is no null check here: a JSON null and an absent key both leave downloadUrl
          // null.
          downloadUrl = nullableStringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"isUpdate":true} throws missingProperty for latestVersion only after the whole
    // object has been consumed.
    return GetMapDBResponse(
        isUpdate = isUpdate ?: throw Util.missingProperty("isUpdate", "isUpdate", reader),
        latestVersion = latestVersion ?: throw Util.missingProperty("latestVersion",
            "latestVersion", reader),
        downloadUrl = downloadUrl
        )
  }

  public override fun toJson(writer: JsonWriter, value_: GetMapDBResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isUpdate")
    booleanAdapter.toJson(writer, value_.isUpdate)
    writer.name("latestVersion")
    stringAdapter.toJson(writer, value_.latestVersion)
    writer.name("downloadUrl")
    nullableStringAdapter.toJson(writer, value_.downloadUrl)
    writer.endObject()
  }

  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("GetMapDBResponse").append(')') }
}
