/*
 * Converts between GigarakuLoginJson and a JSON object with the four keys reply, check, params and
 * keys, each of which is required and must not be null. fromJson reads the keys in any order into
 * local nullable slots. It hands each nested object to the adapter that Moshi supplies for that
 * type, and it builds the result only after the object closes. toJson writes the same four keys in
 * a fixed order through the same adapters. The adapters are fetched once, at construction, so one
 * instance can be reused for many reads and writes.
 */
package com.fenletia.jfw2.repository.authhistory

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Deal with [GigarakuLoginJson]
 */
class GigarakuLoginJsonJsonAdapter(moshi: Moshi) : JsonAdapter<GigarakuLoginJson>() {

    /**
     * Option indexes 0 to 3 match the numbered branches in fromJson, so reordering these names
     * without changing the branches would put values in the wrong slots.
     */
    private val options = JsonReader.Options.of("reply", "check", "params", "keys")

    private val gigarakuReplyAdapter: JsonAdapter<GigarakuLoginJson.GigarakuReply> =
        moshi.adapter(GigarakuLoginJson.GigarakuReply::class.java, emptySet(), "reply")

    private val gigarakuCheckAdapter: JsonAdapter<GigarakuLoginJson.GigarakuCheck> =
        moshi.adapter(GigarakuLoginJson.GigarakuCheck::class.java, emptySet(), "check")

    private val gigarakuParamsAdapter: JsonAdapter<GigarakuLoginJson.GigarakuParams> =
        moshi.adapter(GigarakuLoginJson.GigarakuParams::class.java, emptySet(), "params")

    /**
     * Reads and writes the keys field; Moshi's string handling reads a JSON number here as its
     * text form.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "keys")

    override fun fromJson(reader: JsonReader): GigarakuLoginJson {
        reader.beginObject()
        var reply: GigarakuLoginJson.GigarakuReply? = null
        var check: GigarakuLoginJson.GigarakuCheck? = null
        var params: GigarakuLoginJson.GigarakuParams? = null
        var keys: String? = null
        while (reader.hasNext()) {
            // selectName returns the index of a known name, or -1 for any other name, so extra
            // keys are skipped with their values rather than failing the read. A repeated key
            // overwrites the earlier value, so the last one wins.
            when (reader.selectName(options)) {
                // An explicit JSON null throws at once, whereas an absent key is only caught after
                // the loop ends.
                0 -> reply = gigarakuReplyAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "reply",
                    "reply",
                    reader
                )

                1 -> check = gigarakuCheckAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "check",
                    "check",
                    reader
                )
                2 -> params = gigarakuParamsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "params",
                    "params",
                    reader
                )
                3 -> keys = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "keys",
                    "keys",
                    reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any of the four values still null here was never present, so the build throws a
        // missing-property error naming the first absent one in this order; for example, JSON with
        // only reply and check fails on params.
        return GigarakuLoginJson(
            reply = reply ?: throw Util.missingProperty(
                "reply",
                "reply",
                reader
            ),
            check = check ?: throw Util.missingProperty(
                "check",
                "check",
                reader
            ),
            params = params ?: throw Util.missingProperty(
                "params",
                "params",
                reader
            ),
            keys = keys ?: throw Util.missingProperty(
                "keys",
                "keys",
                reader
            )
        )
    }

    /**
     * A null value is refused rather than written as JSON null, so callers that need null must
     * wrap the adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: GigarakuLoginJson?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reply")
        gigarakuReplyAdapter.toJson(writer, value_.reply)
        writer.name("check")
        gigarakuCheckAdapter.toJson(writer, value_.check)
        writer.name("params")
        gigarakuParamsAdapter.toJson(writer, value_.params)
        writer.name("keys")
        stringAdapter.toJson(writer, value_.keys)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GigarakuLoginJson)"
}
