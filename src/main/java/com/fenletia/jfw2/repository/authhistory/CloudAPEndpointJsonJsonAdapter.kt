/*
 * Parses and writes CloudAPEndpointJson as a flat JSON object of four string keys: token,
 * authentication, authorization and dispatcher. A single String adapter, fetched once at
 * construction, reads and writes all four values. fromJson gathers keys in whatever order they
 * arrive, throws on any explicit null and skips keys it does not know. After endObject it throws
 * for the first required key still unset, checking in the order token, authentication,
 * authorization, dispatcher. toJson writes the keys back in that same order.
 */
package com.fenletia.jfw2.repository.authhistory

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CloudAPEndpointJsonJsonAdapter (moshi: Moshi) : JsonAdapter<CloudAPEndpointJson>() {

    /**
     * The indexes here must match the when branches: 0 token, 1 authentication, 2 authorization, 3
     * dispatcher. Adding a key means adding both a name here and a branch below.
     */
    private val options: Options = Options.of("token", "authentication", "authorization", "dispatcher")
    /**
     * One adapter serves all four fields, even though it was looked up under the name "token".
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "token")

   override fun fromJson(reader: JsonReader): CloudAPEndpointJson? {

       var token: String? = null
       var authentication: String? = null
       var authorization: String? = null
       var dispatcher: String? = null

       reader.beginObject()

       // Repeated keys overwrite earlier values, so {"token":"a","token":"b",...} keeps "b".
       while (reader.hasNext()) {
           when (reader.selectName(options)) {
               0 -> {
                   token = stringAdapter.fromJson(reader)
                   if (token == null) {
                       throw Util.unexpectedNull("token", "token",reader)
                   }
               }
               1 -> {
                   authentication = stringAdapter.fromJson(reader)
                   if (authentication == null) {
                       throw Util.unexpectedNull("authentication", "authentication",reader)
                   }
               }
               2 -> {
                   authorization = stringAdapter.fromJson(reader)
                   if (authorization == null) {
                       throw Util.unexpectedNull("authorization", "authorization",reader)
                   }
               }
               3 -> {
                   dispatcher = stringAdapter.fromJson(reader)
                   if (dispatcher == null) {
                       throw Util.unexpectedNull("dispatcher", "dispatcher",reader)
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
       // Only the first missing key is reported: an object with just "dispatcher" fails on token
       // and never reaches the later checks.
       if (token == null) throw Util.missingProperty("token", "token", reader)
       if (authentication == null) throw Util.missingProperty("authentication", "authentication", reader)
       if (authorization == null) throw Util.missingProperty("authorization", "authorization", reader)
       if (dispatcher == null) throw Util.missingProperty("dispatcher", "dispatcher", reader)
       // Constructor
       return CloudAPEndpointJson (token = token,authentication = authentication,authorization = authorization,dispatcher = dispatcher)

    }

   override fun toJson(writer: JsonWriter, value: CloudAPEndpointJson?) {

       if (value==null) {
           throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
       }

       writer.beginObject()
       writer.name("token")
       stringAdapter.toJson(writer, value.token)
       writer.name("authentication")
       stringAdapter.toJson(writer, value.authentication)
       writer.name("authorization")
       stringAdapter.toJson(writer, value.authorization)
       writer.name("dispatcher")
       stringAdapter.toJson(writer, value.dispatcher)

       writer.endObject()

    }

    override fun toString(): kotlin.String = "GeneratedJsonAdapter(CloudAPEndpointJson)"

}
