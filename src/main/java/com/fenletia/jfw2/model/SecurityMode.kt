/*
 * Lists Wi-Fi security modes keyed by integer codes 0 to 4, with a Moshi adapter that reads a code
 * into its mode.
 */
package com.fenletia.jfw2.model

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.ToJson

enum class SecurityMode(val code: Int) {
    NONE(0),
    WEP(1),
    WPA_PERSONAL(2),
    WPA_ENTERPRISE(3),
    WPA3(4),
    ;

    class JsonAdapter {
        /**
         * A code outside 0 to 4 throws JsonDataException.
         */
        @FromJson
        fun fromJson(code: Int) = values().firstOrNull { it.code == code } ?: throw JsonDataException("Unknown SecurityMode: $code")

        @ToJson
        fun toJson(securityMode: SecurityMode): Int {
            throw UnsupportedOperationException()
        }
    }

}
