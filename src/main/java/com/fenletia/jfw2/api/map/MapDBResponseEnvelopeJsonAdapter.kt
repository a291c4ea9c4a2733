/*
 * Reads and writes MapDBResponseEnvelope as a JSON object with the single key mapdb. The payload
 * is handed to an adapter resolved from the one type argument supplied at construction. A missing
 * or null mapdb yields a null result, and unknown keys are skipped.
 */
package com.fenletia.jfw2.api.map

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

class MapDBResponseEnvelopeJsonAdapter<T : Any>(
  moshi: Moshi,
  types: Array<Type>
) : JsonAdapter<MapDBResponseEnvelope<T>>() {
  /**
   * Moshi passes the concrete type arguments here, and exactly one is needed because types[0] is
   * read below.
   */
  init {
      require(types.size == 1) { "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}" }
  }

  private val options: JsonReader.Options = JsonReader.Options.of("mapdb")

  /**
   * For MapDBResponseEnvelope<GetMapDBResponse>, types[0] is GetMapDBResponse and this resolves
   * that type's adapter.
   */
  private val nullableTNullableAnyAdapter: JsonAdapter<T?> = moshi.adapter(types[0], emptySet(),
      "result")

  public override fun fromJson(reader: JsonReader): MapDBResponseEnvelope<T> {
    var result: T? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Any value, including a JSON null, replaces result, while an absent key leaves it null.
          result = nullableTNullableAnyAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MapDBResponseEnvelope(
        result = result
        )
  }

  public override fun toJson(writer: JsonWriter, value_: MapDBResponseEnvelope<T>?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("mapdb")
    nullableTNullableAnyAdapter.toJson(writer, value_.result)
    writer.endObject()
  }

  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("MapDBResponseEnvelope").append(')') }
}
