/*
 * Converts between a JSON object and GetContentResponse.Security with Moshi. The object has a
 * single key, "evilTwin". Its value is a list of EvilTwin items, decoded and encoded by a delegate
 * list adapter obtained from Moshi. That key is stored in the property securityConfigItemList and
 * is required on read.
 */
package com.fenletia.jfw2.api.content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * auto generated Security JsonAdapter
  */
class GetContentResponse_SecurityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetContentResponse.Security>() {
  /**
   * With only one name, selectName returns either 0 for "evilTwin" or -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("evilTwin")

  /**
   * The JSON key "evilTwin" maps to the Kotlin property securityConfigItemList. Error messages
   * from fromJson cite both names.
   */
  private val listOfEvilTwinAdapter: JsonAdapter<List<GetContentResponse.EvilTwin>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, GetContentResponse.EvilTwin::class.java), emptySet(),
      "securityConfigItemList")

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter").append("(GetContentResponse.Security)")
    }

  override fun fromJson(reader: JsonReader): GetContentResponse.Security? {
    var securityConfigItemList: List<GetContentResponse.EvilTwin>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null list under "evilTwin" throws at once. A missing key is caught after the loop
        // instead.
        0 -> securityConfigItemList = listOfEvilTwinAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("securityConfigItemList", "evilTwin", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty object {} reaches this point with a null local and throws missingProperty for
    // securityConfigItemList.
    return GetContentResponse.Security(
        securityConfigItemList = securityConfigItemList ?: throw
            Util.missingProperty("securityConfigItemList", "evilTwin", reader)
    )
  }

  /**
   * Refuses a null value, then writes the list back under "evilTwin" so that fromJson can read the
   * output.
   */
  override fun toJson(writer: JsonWriter, value: GetContentResponse.Security?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("evilTwin")
    listOfEvilTwinAdapter.toJson(writer, value.securityConfigItemList)
    writer.endObject()
  }
}
