/*
 * Reads and writes a redirect as a JSON object with the keys url, method and params. The url and
 * method keys must be present and non-null, while params may be absent or null. In fromJson, the
 * index order of the options table drives the when branches, and the nested Params object is
 * handed to a nullable adapter. toJson always writes all three keys in a fixed order.
 */
package com.fenletia.jfw2.repository.authhistory

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CloudAPSessionJson_RedirectJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CloudAPSessionJson.Redirect>() {
  /**
   * The index order here must match the when branches below: url is 0, method is 1 and params is
   * 2, so reordering the keys breaks the mapping.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("url", "method", "params")

  /**
   * One String adapter serves both url and method; the "url" argument only labels it in Moshi
   * error messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")

  private val nullableParamsAdapter: JsonAdapter<CloudAPSessionJson.Redirect.Params?> =
      moshi.adapter(CloudAPSessionJson.Redirect.Params::class.java, emptySet(), "params")

  override fun fromJson(reader: JsonReader): CloudAPSessionJson.Redirect {
    reader.beginObject()
    var url: String? = null
    var method: String? = null
    var params: CloudAPSessionJson.Redirect.Params? = null
    while (reader.hasNext()) {
      // selectName returns -1 for any key that is not in options, so extra keys are skipped
      // instead of failing the parse.
      when (reader.selectName(options)) {
        // An explicit JSON null for url throws at once, while a missing url key is only caught
        // after the loop.
        0 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
            reader)
        1 -> method = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("method",
            "method", reader)
        2 -> params = nullableParamsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing url or method throws here; a repeated key overwrites the earlier value, so the
    // last one wins.
    return CloudAPSessionJson.Redirect(
        url = url ?: throw Util.missingProperty("url", "url", reader),
        method = method ?: throw Util.missingProperty("method", "method", reader),
        params = params
    )
  }

  override fun toJson(writer: JsonWriter, value: CloudAPSessionJson.Redirect?) {
    // A null value is rejected, so callers must wrap this adapter with nullSafe to write JSON
    // null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.name("method")
    stringAdapter.toJson(writer, value.method)
    writer.name("params")
    // The params key is written even when the value is null, producing "params": null.
    nullableParamsAdapter.toJson(writer, value.params)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(CloudAPSessionJson.Redirect)"
}
