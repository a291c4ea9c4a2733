package request

import java.lang.reflect.Type
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RequestEnvelopeJsonAdapter<T>(moshi: Moshi, types: Array<out Type>) : JsonAdapter<RequestEnvelope<T>>() {
    private val options: JsonReader.Options = JsonReader.Options.of("params")
    private val paramsAdapter: JsonAdapter<T> = moshi.adapter(types[0], emptySet(), "params")

    override fun fromJson(reader: JsonReader): RequestEnvelope<T> {
        var params: T? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> params = paramsAdapter.fromJson(reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        @Suppress("UNCHECKED_CAST")
        return RequestEnvelope(params as T)
    }

    override fun toJson(writer: JsonWriter, value: RequestEnvelope<T>?) {
        if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("params")
        paramsAdapter.toJson(writer, value.params)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RequestEnvelope)"
}
