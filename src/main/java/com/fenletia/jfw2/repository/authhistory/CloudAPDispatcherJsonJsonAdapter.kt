/*
 * Reads and writes CloudAPDispatcherJson as a JSON object with one required "url" string key.
 * fromJson loops over the keys and keeps the last "url" value if the key repeats. It skips every
 * other key, then checks after endObject that a "url" was seen. toJson writes that single key
 * back.
 */
package com.fenletia.jfw2.repository.authhistory

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CloudAPDispatcherJsonJsonAdapter (moshi: Moshi)  : JsonAdapter<CloudAPDispatcherJson>() {

    private val options: Options = Options.of("url")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")

   override fun fromJson(reader: JsonReader): CloudAPDispatcherJson? {


       var url: String? = null

       reader.beginObject()

       while (reader.hasNext()) {
           // selectName maps "url" to 0 and every other key to -1, so {"url":"a","ttl":5} reads
           // "a" and skips ttl.
           when (reader.selectName(options)) {
               0 -> {
                   url = stringAdapter.fromJson(reader)
                   if (url == null) {
                       throw Util.unexpectedNull("url", "url",reader)
                   }
               }
               -1 -> {
                   // Unknown name, skip it.
                   reader.skipName()
                   reader.skipValue()
               }
           }
       }

       reader.endObject()
       if (url == null) throw Util.missingProperty("url", "url", reader)
       // Constructor
       return CloudAPDispatcherJson (url = url)

    }

   override fun toJson(writer: JsonWriter, value: CloudAPDispatcherJson?) {

       // A null value throws instead of writing JSON null; wrapping the adapter with nullSafe()
       // handles null before this method is reached.
       if (value==null) {
           throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
       }

       writer.beginObject()
       writer.name("url")
       stringAdapter.toJson(writer, value.url)

       writer.endObject()

    }

    override fun toString(): kotlin.String = "GeneratedJsonAdapter(CloudAPDispatcherJson)"

}
