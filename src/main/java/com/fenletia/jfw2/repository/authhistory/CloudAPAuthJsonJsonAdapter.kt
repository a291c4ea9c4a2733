/*
 * Converts CloudAPAuthJson to and from a JSON object with Moshi. The constructor fetches an Int
 * adapter and a String adapter once from the given Moshi instance, and fromJson and toJson pass
 * each field's value to them. fromJson reads keys in any order into nullable locals and skips keys
 * it does not know. It builds the object only after the closing brace, so both fields are
 * required. toJson always writes both keys in a fixed order.
 */
package com.fenletia.jfw2.repository.authhistory

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CloudAPAuthJsonJsonAdapter (moshi: Moshi) : JsonAdapter<CloudAPAuthJson>() {


    /**
     * selectName returns 0 for "code", 1 for "authentication_token" and -1 for any other key,
     * which matches the branches below.
     */
    private val options: Options = Options.of("code", "authentication_token")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "authentication_token")

   override fun fromJson(reader: JsonReader): CloudAPAuthJson? {

       var code: Int? = null
       var authentication_token: String? = null

       reader.beginObject()

       while (reader.hasNext()) {
           when (reader.selectName(options)) {
               0 -> {
                   code = intAdapter.fromJson(reader)
                   // An explicit JSON null fails here at once, while a key that never appears is
                   // caught after endObject instead.
                   if (code == null) {
                       throw Util.unexpectedNull("code", "code",reader)
                   }
               }
               1 -> {
                   authentication_token = stringAdapter.fromJson(reader)
                   if (authentication_token == null) {
                       throw Util.unexpectedNull("authentication_token", "authentication_token",reader)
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
       // For {"code":200} the loop ends with authentication_token still null, so the check on the
       // next line throws.
       if (code == null) throw Util.missingProperty("code", "code", reader)
       if (authentication_token == null) throw Util.missingProperty("authentication_token", "authentication_token", reader)

       // Constructor
       return CloudAPAuthJson (code = code,authentication_token = authentication_token)

    }

   override fun toJson(writer: JsonWriter, value: CloudAPAuthJson?) {

       if (value==null) {
           throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
       }

       writer.beginObject()
       writer.name("code")
       intAdapter.toJson(writer, value.code)
       writer.name("authentication_token")
       stringAdapter.toJson(writer, value.authentication_token)

       writer.endObject()

    }

    override fun toString(): kotlin.String = "GeneratedJsonAdapter(CloudAPAuthJson)"

}
