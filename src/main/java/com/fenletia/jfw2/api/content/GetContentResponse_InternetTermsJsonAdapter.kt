/*
 * Converts between a JSON object and GetContentResponse.InternetTerms with Moshi. fromJson
 * collects three values into nullable locals while walking the object's keys. It then builds the
 * object and fails if any of the three is missing. toJson writes the same three keys in the same
 * order.
 */
package com.fenletia.jfw2.api.content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * auto generated internet Terms
  */
class GetContentResponse_InternetTermsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetContentResponse.InternetTerms>() {
  /**
   * The indexes 0, 1 and 2 that selectName returns for these names select the branches in
   * fromJson, so this order and those branches must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("categoryCd",
      "internetTermsName",
      "internetTermsUrl")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "categoryCd")

  /**
   * One string delegate serves both internetTermsName and internetTermsUrl. Neither field accepts
   * null, on read or on write.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "internetTermsName")

  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter").append("(GetContentResponse.InternetTerms)")
    }

  override fun fromJson(reader: JsonReader): GetContentResponse.InternetTerms? {
    var categoryCd: Int? = null
    var internetTermsName: String? = null
    var internetTermsUrl: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // Keys not in options return -1 and are skipped, so extra fields sent by the server do not
      // fail the parse.
      when (reader.selectName(options)) {
        0 -> categoryCd = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categoryCd",
            "categoryCd", reader)
        1 -> internetTermsName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "internetTermsName", "internetTermsName", reader)
        2 -> internetTermsUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "internetTermsUrl", "internetTermsUrl", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every field is required. An object such as {"categoryCd":1,"internetTermsName":"x"} passes
    // the loop, then throws missingProperty for internetTermsUrl.
    return GetContentResponse.InternetTerms(
        categoryCd = categoryCd ?: throw Util.missingProperty("categoryCd", "categoryCd", reader),
        internetTermsName = internetTermsName ?: throw Util.missingProperty("internetTermsName",
            "internetTermsName", reader),
        internetTermsUrl = internetTermsUrl ?: throw Util.missingProperty("internetTermsUrl",
            "internetTermsUrl", reader)
    )
  }

  /**
   * toJson throws on a null value instead of emitting JSON null. Nullable use needs nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: GetContentResponse.InternetTerms?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("categoryCd")
    intAdapter.toJson(writer, value.categoryCd)
    writer.name("internetTermsName")
    stringAdapter.toJson(writer, value.internetTermsName)
    writer.name("internetTermsUrl")
    stringAdapter.toJson(writer, value.internetTermsUrl)
    writer.endObject()
  }
}
