/*
 * Converts GetMapDBRequestParams to and from a JSON object with the keys clientVersion and lang.
 * fromJson accepts the keys in any order through the options table, rejects explicit nulls and
 * missing keys, and skips unknown keys. toJson always writes both keys in a fixed order.
 */
package com.fenletia.jfw2.api.map

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetMapDBRequestParamsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetMapDBRequestParams>() {

  /**
   * The order here fixes the when branches below: selectName returns 0 for clientVersion, 1 for
   * lang and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("clientVersion", "lang")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "clientVersion")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "lang")

  public override fun fromJson(reader: JsonReader): GetMapDBRequestParams {
    var clientVersion: String? = null
    var lang: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for either key throws instead of being stored, because both properties are
          // non-null.
          clientVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientVersion",
              "clientVersion", reader)
        }
        1 -> {
          lang = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lang", "lang", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local at null, so construction throws missingProperty.
    // A repeated key keeps the last value read.
    return GetMapDBRequestParams(
        clientVersion = clientVersion ?: throw Util.missingProperty("clientVersion",
            "clientVersion", reader),
        lang = lang ?: throw Util.missingProperty("lang", "lang", reader)
        )
  }

  public override fun toJson(writer: JsonWriter, value_: GetMapDBRequestParams?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("clientVersion")
    stringAdapter.toJson(writer, value_.clientVersion)
    writer.name("lang")
    intAdapter.toJson(writer, value_.lang)
    writer.endObject()
  }

  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("GetMapDBRequestParams").append(')') }
}
