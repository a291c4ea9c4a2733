/*
 * Converts between a JSON object and GetContentResponse.EvilTwin using Moshi. The constructor asks
 * the shared Moshi instance for one delegate adapter per field type. fromJson reads the object's
 * keys once, matches each key to an index in options, and passes the value to the matching
 * delegate. The three constructor properties must appear and be non-null. dnsAddress is set on the
 * built object afterwards. toJson writes the same four keys in a fixed order.
 */
package com.fenletia.jfw2.api.content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * auto generated Evil TwinJsonAdapter
  */
class GetContentResponse_EvilTwinJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetContentResponse.EvilTwin>() {
  /**
   * The position of each name is the index selectName returns, and the branches in fromJson depend
   * on it. The key "value" sits at index 1 and fills _dnsAddress, so reordering these names means
   * renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("authTypeCd",
      "value",
      "isRegex",
      "dnsAddress")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "authTypeCd")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "_dnsAddress")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isRegex")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "dnsAddress")

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter").append("(GetContentResponse.EvilTwin)")
    }

  override fun fromJson(reader: JsonReader): GetContentResponse.EvilTwin? {
    var authTypeCd: Int? = null
    var _dnsAddress: String? = null
    var isRegex: Boolean? = null
    var dnsAddress: List<String>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // Each value is consumed by exactly one branch, so the reader stays in step. A repeated key
      // simply overwrites the earlier local.
      when (reader.selectName(options)) {
        0 -> authTypeCd = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("authTypeCd",
            "authTypeCd", reader)
        // The JSON key "value" fills _dnsAddress. The error names the property first and the JSON
        // key second, so a null under "value" is reported with both names.
        1 -> _dnsAddress = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_dnsAddress",
            "value", reader)
        2 -> isRegex = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isRegex",
            "isRegex", reader)
        3 -> dnsAddress = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "dnsAddress", "dnsAddress", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // An unknown key needs both its name and its value skipped before hasNext can move to
          // the next pair.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required keys are checked only after endObject, in argument order. For example,
    // {"value":"a","isRegex":true} fails with missingProperty for authTypeCd.
    return GetContentResponse.EvilTwin(
        authTypeCd = authTypeCd ?: throw Util.missingProperty("authTypeCd", "authTypeCd", reader),
        _dnsAddress = _dnsAddress ?: throw Util.missingProperty("_dnsAddress", "value", reader),
        isRegex = isRegex ?: throw Util.missingProperty("isRegex", "isRegex", reader)
    ).apply {
      // An absent dnsAddress key leaves the property with whatever value the constructor gave it.
      // An explicit JSON null is rejected earlier by unexpectedNull.
      this.dnsAddress = dnsAddress ?: this.dnsAddress
    }
  }

  /**
   * A null value is refused rather than written as JSON null, so callers must wrap this adapter in
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: GetContentResponse.EvilTwin?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("authTypeCd")
    intAdapter.toJson(writer, value.authTypeCd)
    writer.name("value")
    // _dnsAddress is written under "value", mirroring the read side so that the output can be read
    // back by fromJson.
    stringAdapter.toJson(writer, value._dnsAddress)
    writer.name("isRegex")
    booleanAdapter.toJson(writer, value.isRegex)
    writer.name("dnsAddress")
    listOfStringAdapter.toJson(writer, value.dnsAddress)
    writer.endObject()
  }
}
