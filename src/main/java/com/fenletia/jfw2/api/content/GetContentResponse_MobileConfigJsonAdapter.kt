/*
 * Converts between a JSON object and GetContentResponse.MobileConfig with Moshi. The key "android"
 * fills configItemList, which is required and must be non-null. The key "common" fills
 * commonConfigItemList, which may be absent or null. Both lists are read and written by delegate
 * list adapters that Moshi builds for ConfigItem elements.
 */
package com.fenletia.jfw2.api.content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * auto generated Mobile Config JsonAdapter
  */
class GetContentResponse_MobileConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetContentResponse.MobileConfig>() {
  private val options: JsonReader.Options = JsonReader.Options.of("android",
      "common")

  /**
   * The list delegate for the required android items. A null it returns is turned into an error in
   * fromJson.
   */
  private val listOfConfigItemAdapter: JsonAdapter<List<GetContentResponse.ConfigItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, GetContentResponse.ConfigItem::class.java), emptySet(),
      "configItemList")

  /**
   * The element type is the same as the android delegate, but fromJson keeps a null result from
   * this one instead of rejecting it.
   */
  private val nullableListOfConfigItemAdapter: JsonAdapter<List<GetContentResponse.ConfigItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, GetContentResponse.ConfigItem::class.java), emptySet(),
      "commonConfigItemList")

  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter").append("(GetContentResponse.MobileConfig)")
    }

  override fun fromJson(reader: JsonReader): GetContentResponse.MobileConfig? {
    var configItemList: List<GetContentResponse.ConfigItem>? = null
    var commonConfigItemList: List<GetContentResponse.ConfigItem>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null under "android" throws unexpectedNull, reporting the property configItemList
        // and the key android.
        0 -> configItemList = listOfConfigItemAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("configItemList", "android", reader)
        // Both a missing "common" key and an explicit null leave commonConfigItemList null in the
        // result.
        1 -> commonConfigItemList = nullableListOfConfigItemAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only configItemList is checked here. For example, {"common":[]} fails with missingProperty
    // for configItemList.
    return GetContentResponse.MobileConfig(
        configItemList = configItemList ?: throw Util.missingProperty("configItemList", "android",
            reader),
        commonConfigItemList = commonConfigItemList
    )
  }

  /**
   * Keys are written in the same order as options. "common" is always written, and its value is
   * passed to the delegate even when it is null.
   */
  override fun toJson(writer: JsonWriter, value: GetContentResponse.MobileConfig?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("android")
    listOfConfigItemAdapter.toJson(writer, value.configItemList)
    writer.name("common")
    nullableListOfConfigItemAdapter.toJson(writer, value.commonConfigItemList)
    writer.endObject()
  }
}
