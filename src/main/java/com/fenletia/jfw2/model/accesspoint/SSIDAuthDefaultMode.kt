/*
 * Reads an on/off default flag from JSON, where 0 means OFF and 1 means ON; the adapter throws
 * JsonDataException for any other code.
 */
package com.fenletia.jfw2.model.accesspoint

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.ToJson

enum class SSIDAuthDefaultMode(val code: Int) {
    OFF(0),
    ON(1),
    ;

    class JsonAdapter {
        @FromJson
        fun fromJson(code: Int) = values().firstOrNull { it.code == code } ?: throw JsonDataException("Unknown Default Mode: $code")

        @ToJson
        fun toJson(authMode: SSIDAuthDefaultMode): Int {
            throw UnsupportedOperationException()
        }
    }
}
