/*
 * Maps the integer codes found in JSON to the four authentication kinds, using a Moshi adapter
 * that matches each code against the code property.
 */
package com.fenletia.jfw2.model

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.ToJson

enum class AuthType(val code: Int) {
    WIFI_CLOUD(0),
    DO_SPOT(1),
    HIKARI_STATION(2),
    GIGARAKU(3),
    ;

    class JsonAdapter {
        /**
         * An unknown code, such as 4, throws JsonDataException instead of returning null.
         */
        @FromJson
        fun fromJson(code: Int) = values().firstOrNull { it.code == code } ?: throw JsonDataException("Unknown AuthType: $code")

        @ToJson
        fun toJson(authType: AuthType): Int {
            throw UnsupportedOperationException()
        }
    }
}
